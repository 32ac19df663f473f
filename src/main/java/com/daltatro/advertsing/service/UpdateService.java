/*
 * Downloads a file over HTTP into a named storage folder and shows notifications for start,
 * progress, completion and failure. startUpdate packs the URL, icon, name and folder into an
 * Intent, and onStartCommand unpacks them. onStartCommand records a notification id under the URL
 * in taskIds, then starts HttpDownloader with this service as listener. The callbacks look the id
 * up by URL, drop the entry when the task ends and stop the service once no entries remain.
 */
package com.daltatro.advertsing.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.commonlibrary.util.AppUtils;
import com.commonlibrary.util.DownloadNotifier;
import com.commonlibrary.util.StorageUtils;
import com.commonlibrary.http.HttpDownloader;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.base.App;

import java.io.File;
import java.util.HashMap;

public class UpdateService extends Service implements HttpDownloader.DownloadListener {

    private int notificationId = 0;
    private DownloadNotifier notifier;
    /**
     * Maps each download URL to its notification id. An entry lives from start until completion or
     * failure, and it is what rejects a second start for the same URL.
     */
    private HashMap<String, Integer> taskIds;

    /**
     * 启动下载服务
     */
    public static void startUpdate(Context context, String url) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra(context.getString(R.string.app_url), url);
        intent.putExtra(context.getString(R.string.logo), R.mipmap.ic_logo);
        intent.putExtra(context.getString(R.string.app_name_str), AppUtils.getAppName(context));
        intent.putExtra(context.getString(R.string.dir_name), "renrenApp");
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        taskIds = new HashMap<>();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY here and below keeps the system from recreating the service with this
        // intent after it is killed.
        if (!StorageUtils.isStorageAvailable() || null == intent) {
            return START_NOT_STICKY;
        }

        String appName = intent.getStringExtra(App.getInstance().getString(R.string.app_name_str));
        String url = intent.getStringExtra(App.getInstance().getString(R.string.app_url));
        String dirName = intent.getStringExtra(App.getInstance().getString(R.string.dir_name));
        // Replaced on every start, so callbacks for earlier tasks also go through the newest
        // notifier.
        notifier = new DownloadNotifier(this, intent.getIntExtra("logo", R.mipmap.ic_logo));

        /* 递增notificationId，用于区分不同任务 */
        if (notificationId == 0) {
            notificationId = newNotificationId();
        } else {
            notificationId++;
        }

        /* 如果该任务已存在则不用处理 */
        if (taskIds.containsKey(url)) {
            return START_NOT_STICKY;
        }
        taskIds.put(url, notificationId);
        notifier.notifyStart(appName, notificationId);
        download(url, getDownloadDir(dirName), appName, url, this);

        return START_NOT_STICKY;
    }

    public static void download(String url, String dir, String name, String tag, HttpDownloader.DownloadListener downloadListener) {
        HttpDownloader downloader = HttpDownloader.getInstance(App.getInstance());
        downloader.download(url, dir, name, tag, downloadListener);
    }

    /**
     * 获取下载目录
     */
    private String getDownloadDir(String dirName) {
        return StorageUtils.getStorageDir(this, dirName, true).getPath();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private int newNotificationId() {
        return (int) (System.currentTimeMillis() % 100000);
    }

    @Override
    public void onProgress(int progress, String filePath, String apkName, String url) {
        try {
            /* 未完成时更新进度，完成后显示下载完成通知 */
            if (progress < 100) {
                // App.isDownloading is one static flag for all tasks, so it reflects the latest
                // callback rather than every running download.
                App.isDownloading = true;
                notifier.updateProgress(progress, apkName, taskIds.get(url));
            } else if (progress >= 100) {
                App.isDownloading = false;
                notifier.notifyComplete(new File(filePath), apkName, taskIds.get(url));
                taskIds.remove(url);
                if (taskIds.isEmpty()) {
                    stopSelf();
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            App.isDownloading = false;
        }

    }

    @Override
    public void onFailure(String filePath, String apkName, String url) {
        App.isDownloading = false;
        notifier.notifyFailed(apkName, taskIds.get(url));
        taskIds.remove(url);
        // Same cleanup as on completion, so the failed URL can be started again.
        if (taskIds.isEmpty()) {
            stopSelf();
        }
    }
}
