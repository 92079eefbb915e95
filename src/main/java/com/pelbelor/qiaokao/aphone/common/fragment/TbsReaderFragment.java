/*
 * Fragment that shows a local document file inside a TbsReaderView. newInstance stores the path in
 * the arguments, and onCreateView creates the view. onActivityCreated reads the path back and
 * opens the file if it exists and the view supports its extension, and onDestroy stops the view.
 */
package com.pelbelor.qiaokao.aphone.common.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

import zhl.common.utils.AppUtils;

public class TbsReaderFragment extends Fragment {

    private TbsReaderView readerView;
    /**
     * Key shared by newInstance and onActivityCreated.
     */
    private static final String ARG_PATH_KEY = "arg_path";

    public static TbsReaderFragment newInstance(String path) {
        TbsReaderFragment tbsReaderFragment = new TbsReaderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PATH_KEY, path);
        // Passing the path through arguments rather than a field keeps it when the system
        // recreates the fragment.
        tbsReaderFragment.setArguments(bundle);
        return tbsReaderFragment;
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is created here, before onActivityCreated opens the file, so readerView is set
        // by the time openFile runs. A view left from an earlier onCreateView is stopped first.
        if (readerView != null) {
            readerView.onStop();
        }
        readerView = new TbsReaderView(getContext(), TbsReaderFragment::onReaderEvent);
        return readerView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String path = bundle.getString(ARG_PATH_KEY);
            // A missing or empty path opens nothing and leaves the view empty.
            if (!TextUtils.isEmpty(path)) {
                openPath(path);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (readerView != null) {
            readerView.onStop();
        }
        super.onDestroy();
    }

    private void openPath(String filePath) {
        File file = new File(filePath);
        // A path to a file that does not exist is skipped without any message.
        if (file.exists()) {
            openFile(file);
        }
    }
    
    private void openFile(File file) {
        String path = file.getPath();
        String extension = getExtension(path);
        // preOpen is asked, with the extension, whether this file type can be shown; if not,
        // nothing is opened.
        boolean available = readerView.preOpen(extension, false);
        if (available) {
            Bundle bundle = new Bundle();
            bundle.putString("filePath", path);
            // The reader is given a working directory under the app root, created if absent.
            String tempPath = AppUtils.getRootDir()+"/zhllhqkstu/";
            File tempFile = new File(tempPath);
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }
            bundle.putString("tempPath", tempFile.getPath());
            readerView.openFile(bundle);
        }
    }

    private String getExtension(String path) {
        // Example: "doc/a.pdf" gives "pdf"; with no dot, lastIndexOf is -1, so the whole path is
        // returned, and "v1.0/readme" gives "0/readme".
        return path.substring(path.lastIndexOf(".")+1);
    }

    private static void onReaderEvent(Integer actionType, Object args, Object result) {
        
    }
}
