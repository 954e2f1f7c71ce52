// Stand-in for PRDownloader: told when a download has been written or has failed.
package com.downloader;

public interface OnDownloadListener {

    void onDownloadComplete();

    void onError(Error error);
}
