// Stand-in for the maker's commonlibrary VersionUtils (not served by any registry): the app's
// version code from the PackageManager.
package com.commonlibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtils {
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
