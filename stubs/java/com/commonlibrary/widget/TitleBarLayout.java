// Stand-in for the maker's commonlibrary TitleBarLayout (not served by any registry): a title bar
// built in code with a back image (left; by default the dark placeholder stubs/resources/.../btn_top_back.png),
// a title (centre) and a right text.
package com.commonlibrary.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TitleBarLayout extends RelativeLayout {

    public enum ActionType { DEFAULT, LEFT_IMG_RIGHT_TXT }

    public interface OnTitleBarClickListener {
        void onLeftClick();

        void onRightClick();
    }

    private final ImageView backView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarClickListener listener;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = dp(48);
        setMinimumHeight(size);

        backView = new ImageView(context);
        backView.setScaleType(ImageView.ScaleType.CENTER);
        backView.setImageBitmap(BitmapFactory.decodeStream(TitleBarLayout.class.getResourceAsStream("btn_top_back.png")));
        LayoutParams backParams = new LayoutParams(size, size);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backView, backParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(0xFF333333);
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightView = new TextView(context);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightView.setTextColor(0xFF333333);
        rightView.setGravity(Gravity.CENTER);
        rightView.setPadding(dp(12), 0, dp(12), 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightView, rightParams);

        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
        setActionType(ActionType.DEFAULT);
    }

    /** DEFAULT shows back and title; LEFT_IMG_RIGHT_TXT also shows the right text. */
    public void setActionType(ActionType actionType) {
        rightView.setVisibility(actionType == ActionType.LEFT_IMG_RIGHT_TXT ? VISIBLE : GONE);
    }

    public void setTitleTxt(String title) {
        titleView.setText(title);
    }

    public void setTitleTxtColor(int colorRes) {
        titleView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setLeftDrawable(int drawableRes) {
        backView.setImageResource(drawableRes);
    }

    public void setRightTextString(String text) {
        rightView.setText(text);
    }

    public void setRightSideTxtColor(int colorRes) {
        rightView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setOnTitleBarClickListener(OnTitleBarClickListener listener) {
        this.listener = listener;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
