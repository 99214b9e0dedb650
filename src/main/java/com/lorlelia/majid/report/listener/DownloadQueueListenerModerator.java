/*
 * Forwards queue events to the one DownloadQueueListener given at construction, skipping each call
 * when that listener is null, so callers can report queue events without checking for a listener.
 */
package com.lorlelia.majid.report.listener;

public class DownloadQueueListenerModerator {

    private DownloadQueueListener downloadQueueListener;

    public DownloadQueueListenerModerator(DownloadQueueListener downloadQueueListener) {
        this.downloadQueueListener = downloadQueueListener;
    }

    public void OnDownloadQueueCompleted(){
        if (downloadQueueListener != null)
            downloadQueueListener.onDownloadQueueCompleted();
    }

    public void OnDownloadQueuePaused(){
        if (downloadQueueListener != null)
            downloadQueueListener.onDownloadQueuePaused();
    }

    /**
     * Arguments pass through unchanged and in the same order.
     */
    public void OnDownloadQueueStatus(long total, long remaining, long current){
        if (downloadQueueListener != null)
            downloadQueueListener.onDownloadQueueStatus(total, remaining, current);
    }
}
