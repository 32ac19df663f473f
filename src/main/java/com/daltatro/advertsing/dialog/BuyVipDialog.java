/*
 * Purchase prompt with a fixed heading, body text from setContent, and two buttons. The positive
 * button calls the optional OnConfirmListener. The negative button has no handler and only closes
 * the dialog.
 */
package com.daltatro.advertsing.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 购买会员提示弹窗
 */
public class BuyVipDialog extends AlertDialog {

    private OnConfirmListener onConfirmListener;

    public BuyVipDialog(Context context) {
        super(context);
        setTitle("温馨提示");
        // The message starts empty so the body area exists and text from setContent shows even
        // after the dialog is built.
        setMessage("");
        setButton(BUTTON_POSITIVE, "去购买", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }

    public void setContent(String content) {
        setMessage(content);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
