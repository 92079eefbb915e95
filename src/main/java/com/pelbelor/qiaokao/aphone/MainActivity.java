/*
 * Adds one TbsReaderFragment over the whole content area, built from the intent's "path" extra,
 * which is null when the extra is absent.
 */
package com.pelbelor.qiaokao.aphone;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.pelbelor.qiaokao.aphone.common.fragment.TbsReaderFragment;

/**
 * Shows the document whose path the intent carries as its "path" extra.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after a configuration change the fragment manager restores the
        // fragment it already holds, and adding again would stack a second reader.
        if (savedInstanceState == null) {
            String path = getIntent().getStringExtra("path");
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, TbsReaderFragment.newInstance(path))
                    .commit();
        }
    }
}
