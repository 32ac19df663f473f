// Stand-in for the maker's commonlibrary GlideImageView (not served by any registry): an ImageView
// that loads its url through Glide, with a plain placeholder for an empty url.
package com.commonlibrary.widget.glideimageview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideImageView extends ImageView {

    private static final int PLACEHOLDER_COLOR = 0xFFE0E0E0;

    public GlideImageView(Context context) {
        this(context, null);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(getContext()).clear(this);
            setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
            return;
        }
        Glide.with(getContext()).load(url)
                .apply(new RequestOptions().placeholder(new ColorDrawable(PLACEHOLDER_COLOR)))
                .into(this);
    }
}
