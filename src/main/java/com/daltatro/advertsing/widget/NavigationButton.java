/*
 * One bottom-navigation item, built in code as a vertical stack of an icon and a small label. init
 * fills the icon and text and records the fragment class, whose name becomes the tag. The owner
 * keeps the matching Fragment instance here through setFragment. Selecting the button colours the
 * label, and the selected state passed down to the icon lets a selector drawable switch with it.
 */
package com.daltatro.advertsing.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltatro.advertsing.R;

/**
 * 底部导航按钮:图标(带state_selected的selector)和文字,对应一个Fragment
 */
public class NavigationButton extends LinearLayout {

    private ImageView icon;
    private TextView title;
    private Fragment fragment;
    private Class<?> clx;
    private String tag;

    public NavigationButton(Context context) {
        this(context, null);
    }

    public NavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        icon = new ImageView(context);
        // Sizes come from the screen density and are truncated: at density 1.5 the icon is 36 px
        // square and the label's top padding is 3 px.
        int size = (int) (24 * density);
        addView(icon, new LayoutParams(size, size));
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setPadding(0, (int) (2 * density), 0, 0);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setSelected(false);
    }

    public void init(int iconRes, int textRes, Class<?> clx) {
        icon.setImageResource(iconRes);
        title.setText(textRes);
        this.clx = clx;
        this.tag = clx.getName();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Guards against calls that arrive before the label exists.
        if (title != null) {
            title.setTextColor(selected ? getResources().getColor(R.color.theme_color) : Color.parseColor("#999999"));
        }
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public Class<?> getClx() {
        return clx;
    }

    @Override
    public String getTag() {
        return tag;
    }
}
