/*
 * Shows a short toast with the application context, so it can be called without an Activity; it
 * must run on a thread with a Looper, normally the main thread.
 */
package com.daltatro.advertsing.pay;

import android.widget.Toast;

import com.daltatro.advertsing.base.App;

/**
 * 吐司提示
 */
public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
