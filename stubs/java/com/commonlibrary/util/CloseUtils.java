// Stand-in for the maker's commonlibrary CloseUtils (not served by any registry): closes a stream
// and ignores the failure.
package com.commonlibrary.util;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
