// Stand-in for the maker's commonlibrary DownloadNotifier (not served by any registry): start,
// progress, complete and failed notifications of a download, on their own channel from API 26.
package com.commonlibrary.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.io.File;

public class DownloadNotifier {

    private static final String CHANNEL_ID = "download";

    private final Context context;
    private final int icon;
    private final NotificationManager manager;

    public DownloadNotifier(Context context, int icon) {
        this.context = context;
        this.icon = icon;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void notifyStart(String name, int id) {
        manager.notify(id, builder(name).setContentText("开始下载").setProgress(100, 0, true)
                .setOngoing(true).build());
    }

    public void updateProgress(int progress, String name, int id) {
        manager.notify(id, builder(name).setContentText("已下载 " + progress + "%")
                .setProgress(100, progress, false).setOngoing(true).build());
    }

    public void notifyComplete(File file, String name, int id) {
        manager.notify(id, builder(name).setContentText("下载完成：" + file.getPath())
                .setAutoCancel(true).build());
    }

    public void notifyFailed(String name, int id) {
        manager.notify(id, builder(name).setContentText("下载失败").setAutoCancel(true).build());
    }

    private NotificationCompat.Builder builder(String name) {
        return new NotificationCompat.Builder(context, CHANNEL_ID).setSmallIcon(icon)
                .setContentTitle(name).setOnlyAlertOnce(true);
    }
}
