package com.daltatro.advertsing.ui;

import android.content.Context;
import android.content.pm.PackageManager;

import com.daltatro.advertsing.base.App;

/**
 * 应用信息
 */
public class AppInfo {

    /**
     * @return 当前版本号(versionCode),取不到时为1
     */
    public static int getAppVersion() {
        Context context = App.getAppContext();
        if (context == null) {
            return 1;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
