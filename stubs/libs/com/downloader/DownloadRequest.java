// Stand-in for PRDownloader: one download, fetched with OkHttp and written to dirPath/fileName; the listener is called on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One download, fetched with OkHttp into dirPath/fileName, with the outcome posted to the main
 * thread; unlike PRDownloader, no progress is reported and nothing can pause or cancel it.
 */
public class DownloadRequest {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final String url;
    private final String dirPath;
    private final String fileName;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    /** Starts the download and returns its id. */
    public int start(final OnDownloadListener listener) {
        if (PRDownloader.client == null) PRDownloader.client = new OkHttpClient();
        final Handler main = new Handler(Looper.getMainLooper());
        PRDownloader.client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every failure gives an empty Error here, with no server or connection flag as in
                // PRDownloader.
                main.post(() -> listener.onError(new Error()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean written = false;
                try (Response r = response) {
                    if (r.isSuccessful() && r.body() != null) {
                        File dir = new File(dirPath);
                        dir.mkdirs();
                        try (InputStream in = r.body().byteStream();
                             OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                        }
                        written = true;
                    }
                } catch (IOException ignored) {
                    // reported as an error below
                }
                final boolean done = written;
                main.post(() -> {
                    if (done) listener.onDownloadComplete();
                    else listener.onError(new Error());
                });
            }
        });
        return NEXT_ID.getAndIncrement();
    }
}
