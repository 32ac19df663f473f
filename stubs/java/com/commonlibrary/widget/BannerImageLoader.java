// Stand-in for the maker's commonlibrary BannerImageLoader (not served by any registry): shows a
// banner image through the app's one image loader.
package com.commonlibrary.widget;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        com.commonlibrary.utils.ImageLoader.loadImage(context, String.valueOf(path), imageView);
    }
}
