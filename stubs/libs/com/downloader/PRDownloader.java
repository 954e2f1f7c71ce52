// Stand-in for PRDownloader: starts file downloads, which DownloadRequest hands to OkHttp.
package com.downloader;

import android.content.Context;

import okhttp3.OkHttpClient;

public final class PRDownloader {

    static OkHttpClient client;

    private PRDownloader() { }

    public static void initialize(Context context) {
        if (client == null) client = new OkHttpClient();
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
