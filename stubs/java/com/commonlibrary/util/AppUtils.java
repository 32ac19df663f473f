// Stand-in for the maker's commonlibrary AppUtils (not served by any registry): the app's label
// from the PackageManager.
package com.commonlibrary.util;

import android.content.Context;

public class AppUtils {
    public static String getAppName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }
}
