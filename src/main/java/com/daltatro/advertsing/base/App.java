/*
 * Stores the running Application in a static field when onCreate runs, so code without a Context
 * can still reach it. Before that, getInstance returns null and so does getAppContext.
 */
package com.daltatro.advertsing.base;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口
 */
public class App extends Application {

    private static App instance;

    /**
     * 是否正在下载新版本
     */
    public static boolean isDownloading = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance == null ? null : instance.getApplicationContext();
    }
}
