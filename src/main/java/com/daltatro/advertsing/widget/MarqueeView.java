/*
 * A single-line text view that scrolls its text endlessly instead of cutting it off.
 */
package com.daltatro.advertsing.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 单行滚动的文字
 */
public class MarqueeView extends TextView {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
        // The marquee only runs while the view is selected or focused, so it is selected from the
        // start.
        setSelected(true);
    }

    /**
     * 总是当作有焦点,文字才会一直滚动
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
