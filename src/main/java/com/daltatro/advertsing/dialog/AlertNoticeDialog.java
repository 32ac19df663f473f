/*
 * Notice dialog with a fixed heading and a single confirm button. The button calls the optional
 * ConfirmListener, and the dialog then closes as AlertDialog buttons do.
 */
package com.daltatro.advertsing.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示弹窗:标题文字和"确定"按钮
 */
public class AlertNoticeDialog extends AlertDialog {

    private ConfirmListener confirmListener;

    public AlertNoticeDialog(Context context) {
        super(context);
        setTitle("温馨提示");
        // An empty message is set at construction so the message area exists and text set later
        // still appears.
        setMessage("");
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
    }

    public void setNoticeTitle(String title) {
        // The given text becomes the dialog body and sits below the fixed heading.
        setMessage(title);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
