/*
 * Returns the app's versionCode through VersionUtils using the application context, so it can be
 * called from anywhere without an Activity.
 */
package com.daltatro.advertsing.ui;

import com.commonlibrary.utils.VersionUtils;
import com.daltatro.advertsing.base.App;

/**
 * 应用信息
 */
public class AppInfo {

    /**
     * @return 当前版本号(versionCode)
     */
    public static int getAppVersion() {
        return VersionUtils.getVersionCode(App.getAppContext());
    }
}
