// Stand-in for the maker's commonlibrary StateTextView (not served by any registry): a TextView
// button whose background differs when pressed and when disabled.
package com.commonlibrary.widget.state_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class StateTextView extends TextView {

    public StateTextView(Context context) {
        this(context, null);
    }

    /** The layout's background colour (if any) is the normal state; pressed is darker, disabled grey. */
    public StateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        int normal;
        if (getBackground() instanceof ColorDrawable) {
            normal = ((ColorDrawable) getBackground()).getColor();
        } else {
            normal = 0xFF3F7FE0;
            setTextColor(Color.WHITE);
        }
        int pressed = Color.argb(Color.alpha(normal), Color.red(normal) * 3 / 4,
                Color.green(normal) * 3 / 4, Color.blue(normal) * 3 / 4);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(0xFFBDBDBD));
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressed));
        background.addState(new int[0], new ColorDrawable(normal));
        setBackground(background);
    }
}
