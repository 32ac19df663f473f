// Stand-in for the maker's commonlibrary HttpDownloader (not served by any registry): downloads a
// file with OkHttp on its own thread and reports progress, then 100 or failure, on the main thread.
package com.commonlibrary.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.commonlibrary.util.CloseUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpDownloader {

    public interface DownloadListener {
        /** progress 100 means the file is complete. */
        void onProgress(int progress, String filePath, String apkName, String url);

        void onFailure(String filePath, String apkName, String url);
    }

    private static HttpDownloader instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized HttpDownloader getInstance(Context context) {
        if (instance == null) {
            instance = new HttpDownloader();
        }
        return instance;
    }

    /** Saves url to dir/name. */
    public void download(final String url, String dir, final String name, String tag,
                         final DownloadListener listener) {
        final File file = new File(dir, name);
        final String path = file.getPath();
        Request request = new Request.Builder().url(url).tag(tag).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                InputStream in = null;
                OutputStream out = null;
                try {
                    if (!response.isSuccessful() || body == null) {
                        postFailure();
                        return;
                    }
                    long total = body.contentLength();
                    in = body.byteStream();
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int last = -1;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        int progress = total > 0 ? (int) Math.min(99, done * 100 / total) : 0;
                        if (progress != last) {
                            last = progress;
                            postProgress(progress);
                        }
                    }
                    out.close();
                    postProgress(100);
                } catch (IOException e) {
                    postFailure();
                } finally {
                    CloseUtils.closeQuietly(in);
                    CloseUtils.closeQuietly(out);
                    response.close();
                }
            }

            private void postProgress(final int progress) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(progress, path, name, url);
                    }
                });
            }

            private void postFailure() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(path, name, url);
                    }
                });
            }
        });
    }
}
