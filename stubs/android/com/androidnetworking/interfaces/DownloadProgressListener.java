// Stand-in for Fast Android Networking (not served by the registry): download progress, called on
// the main thread.
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {
    void onProgress(long bytesDownloaded, long totalBytes);
}
