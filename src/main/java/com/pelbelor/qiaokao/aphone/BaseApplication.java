/*
 * Keeps the running Application in a static field so code without a Context can reach it; get()
 * gives null until onCreate has run.
 */
package com.pelbelor.qiaokao.aphone;

import android.app.Application;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
