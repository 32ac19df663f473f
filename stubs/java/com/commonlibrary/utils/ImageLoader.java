// Stand-in for the maker's commonlibrary ImageLoader (not served by any registry): the app's one
// image loader, handing on to Glide.
package com.commonlibrary.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
