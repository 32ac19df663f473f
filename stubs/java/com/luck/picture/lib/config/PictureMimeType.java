// Stand-in for PictureSelector's PictureMimeType (not served by any registry): the image kind.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
