/*
 * Update prompt that keeps the VersionEntity given at construction and returns it unchanged when
 * the update button is tapped. The body text comes from setVersionInfo, and the second button only
 * closes the dialog.
 */
package com.daltatro.advertsing.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.daltatro.advertsing.entity.VersionEntity;

/**
 * 新版本提示:更新说明和"立即更新"
 */
public class UpdateDialog extends AlertDialog {

    /**
     * The field is final, so the listener always receives the constructor's entity.
     */
    private final VersionEntity versionEntity;
    private OnUpdateConfirmListener onUpdateConfirmListener;

    public UpdateDialog(Context context, VersionEntity versionEntity) {
        super(context);
        this.versionEntity = versionEntity;
        setTitle("发现新版本");
        setMessage("");
        setButton(BUTTON_POSITIVE, "立即更新", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onUpdateConfirmListener != null) {
                    onUpdateConfirmListener.onConfirm(UpdateDialog.this.versionEntity);
                }
            }
        });
        setButton(BUTTON_NEGATIVE, "以后再说", (OnClickListener) null);
    }

    /**
     * @param url     下载地址(确认后由监听者下载)
     * @param explain 更新说明
     */
    public void setVersionInfo(String url, String explain) {
        // The body starts empty, so until this is called the dialog shows only its heading and
        // buttons.
        setMessage(explain);
    }

    public void setOnUpdateConfirmListener(OnUpdateConfirmListener onUpdateConfirmListener) {
        this.onUpdateConfirmListener = onUpdateConfirmListener;
    }

    public interface OnUpdateConfirmListener {
        void onConfirm(VersionEntity versionInfo);
    }
}
