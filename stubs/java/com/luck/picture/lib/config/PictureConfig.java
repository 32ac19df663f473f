// Stand-in for PictureSelector's PictureConfig (not served by any registry): the request code.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
}
