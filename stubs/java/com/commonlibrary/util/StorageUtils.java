// Stand-in for the maker's commonlibrary StorageUtils (not served by any registry): whether
// external storage is mounted, and the app's folder for downloads.
package com.commonlibrary.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

    public static boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * dirName under the app's external files folder when external is true and storage is mounted,
     * else under its internal files folder; made if missing.
     */
    public static File getStorageDir(Context context, String dirName, boolean external) {
        File base = external && isStorageAvailable() ? context.getExternalFilesDir(null) : null;
        File dir = new File(base != null ? base : context.getFilesDir(), dirName);
        dir.mkdirs();
        return dir;
    }
}
