/*
 * Asks for a numeric payment password in an EditText inside a padded frame. The confirm button
 * hands the current text to the optional listener. Cancel closes the dialog without calling it.
 */
package com.daltatro.advertsing.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * 输入支付密码
 */
public class PayPasswordDialog extends AlertDialog {

    private OnPasswordInputListener onPasswordInputListener;
    private final EditText passwordInput;

    public PayPasswordDialog(Context context) {
        super(context);
        setTitle("请输入支付密码");
        passwordInput = new EditText(context);
        // The number class with the password variation gives a digit keypad and masks the typed
        // characters.
        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        passwordInput.setHint("支付密码");
        FrameLayout frame = new FrameLayout(context);
        // 20dp is converted to pixels using the screen density. At density 2.0 this gives 40px on
        // the sides, 20px on top and none at the bottom.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        frame.setPadding(padding, padding / 2, padding, 0);
        frame.addView(passwordInput);
        setView(frame);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onPasswordInputListener != null) {
                    // The text is passed exactly as typed, possibly empty. No length or format
                    // check happens here.
                    onPasswordInputListener.onPasswordInput(passwordInput.getText().toString());
                }
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }

    public void setOnPasswordInputListener(OnPasswordInputListener onPasswordInputListener) {
        this.onPasswordInputListener = onPasswordInputListener;
    }

    public interface OnPasswordInputListener {
        void onPasswordInput(String password);
    }
}
