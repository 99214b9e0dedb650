package com.lorlelia.majid.report.listener;

/**
 * DownloadQueue Listener
 * download events handler between core and ui layer
 */
public interface DownloadQueueListener {
    /**
     * OnDownloadQueueCompleted
     * called when all files in download queue completed (or paused)
     */
    void onDownloadQueueCompleted();

    /**
     * OnDownloadQueuePaused
     * when download Queue paused
     */
    void onDownloadQueuePaused();

    /**
     * OnDownloadQueueStatus
     * when download Queue status updated
     *
     * @param total     total items in Queue
     * @param remaining remain items in Queue
     * @param current   current item id in Queue
     */
    void onDownloadQueueStatus(long total, long remaining, long current);

}
