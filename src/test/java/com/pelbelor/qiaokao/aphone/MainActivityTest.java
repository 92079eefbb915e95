/*
 * Starts MainActivity under Robolectric with a path extra and checks what the reader view holds
 * afterwards. It relies on the TbsReaderView shown here, whose openFile adds one TextView with the
 * file's name and whose preOpen refuses types outside its list.
 */
package com.pelbelor.qiaokao.aphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.smtt.sdk.TbsReaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import zhl.common.utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs create, start and resume, so the fragment transaction has been committed and
     * its view attached; the content view's first child is taken to be the reader.
     */
    private TbsReaderView launch(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("path", path);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (TbsReaderView) content.getChildAt(0);
    }

    private File write(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileWriter writer = new FileWriter(file)) {
            // Writes "hello" so the file exists and is not empty.
            writer.write("hello");
        }
        return file;
    }

    @Test
    public void startsTheAppAndShowsTheDocument() throws IOException {
        // Robolectric builds the manifest's application and runs its onCreate before the test, so
        // the static instance is already set.
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.get());
        TbsReaderView reader = launch(write("notes.docx").getPath());
        assertEquals(1, reader.getChildCount());
        // openFile shows only the file's name, not its folder.
        assertEquals("notes.docx", ((TextView) reader.getChildAt(0)).getText().toString());
        // Launching must also leave the "zhllhqkstu" folder under the external storage root.
        assertTrue(new File(AppUtils.getRootDir() + "/zhllhqkstu/").isDirectory());
    }

    @Test
    public void leavesTheViewEmptyForNoPathAMissingFileOrARefusedType() throws IOException {
        // Three cases: an empty path, a path in the files dir that was never written, and a
        // written file whose "exe" type is not in the reader's document types.
        String[] paths = {"", new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.pdf").getPath(),
                write("tool.exe").getPath()};
        for (String path : paths) {
            // The path is the failure message, naming the case that showed something.
            assertEquals(path, 0, launch(path).getChildCount());
        }
    }
}
