/*
 * Source chooser whose positive and neutral buttons each carry a PickListener with a fixed code,
 * so one callback can tell the two choices apart. The negative button only closes the dialog.
 */
package com.daltatro.advertsing.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 选择图片来源:相册(0)或拍照(1)
 */
public class ImagePickerDialog extends AlertDialog {

    private OnPhotoPickListener onPhotoPickListener;

    public ImagePickerDialog(Context context) {
        super(context);
        setTitle("选择图片");
        setButton(BUTTON_POSITIVE, "相册", new PickListener(0));
        setButton(BUTTON_NEUTRAL, "拍照", new PickListener(1));
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }

    public void setOnPhotoPickListener(OnPhotoPickListener onPhotoPickListener) {
        this.onPhotoPickListener = onPhotoPickListener;
    }

    public interface OnPhotoPickListener {
        /**
         * @param which 0 相册, 1 拍照
         */
        void onPick(int which);
    }

    private class PickListener implements OnClickListener {
        private final int which;

        PickListener(int which) {
            this.which = which;
        }

        @Override
        public void onClick(DialogInterface dialog, int button) {
            if (onPhotoPickListener != null) {
                onPhotoPickListener.onPick(which);
            }
        }
    }
}
