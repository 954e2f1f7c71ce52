// Stand-in for PRDownloader: the failure handed to OnDownloadListener.onError.
package com.downloader;

public class Error {
}
