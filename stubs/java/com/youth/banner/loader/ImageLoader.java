// Stand-in for the Banner library's ImageLoader base class (not served by any registry): shows one
// banner image in the ImageView that the Banner made for it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
