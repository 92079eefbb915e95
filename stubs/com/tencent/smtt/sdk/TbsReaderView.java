/*
 * Plain stand-in for Tencent's TBS reader view (com.tencent.smtt.sdk.TbsReaderView). The served
 * SDK needs a reader core that it downloads from Tencent at run time, and refuses every type
 * without it. This one takes the document types and shows the opened file's name.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TbsReaderView extends FrameLayout {

    private static final List<String> DOCUMENT_TYPES =
            Arrays.asList("txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx");

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    public boolean preOpen(String type, boolean download) {
        return DOCUMENT_TYPES.contains(type.toLowerCase(Locale.ROOT));
    }

    public void openFile(Bundle bundle) {
        TextView name = new TextView(getContext());
        name.setText(new File(bundle.getString("filePath")).getName());
        addView(name);
    }

    public void onStop() {
        removeAllViews();
    }
}
