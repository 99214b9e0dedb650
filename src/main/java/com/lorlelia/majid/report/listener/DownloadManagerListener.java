package com.lorlelia.majid.report.listener;

/**
 * DownloadManager Listener
 * download events handler between core and ui layer
 */
public interface DownloadManagerListener {
    /**
     * OnDownloadStarted
     * when download starts on server to get the file headers and extract the length
     *
     * @param taskId current task id
     */
    void OnDownloadStarted(long taskId);

    /**
     * OnDownloadPaused
     * when downloaded canceled on pause command
     *
     * @param taskId current task id
     */
    void OnDownloadPaused(long taskId);

    /**
     * OnDownloadProcess
     * when new chunk downloaded on socket and core
     * calculates the percent of each download process
     *
     * @param taskId  current task id
     * @param percent current progress in percent
     * @param speed   speed of the current download
     */
    void onDownloadProcess(long taskId, double percent, long speed);

    /**
     * OnDownloadFinished
     * called when the download finished
     *
     * @param taskId current task id
     */
    void OnDownloadFinished(long taskId);

    /**
     * OnDownloadRebuildStart
     * called when service started to rebuild file from chunks
     *
     * @param taskId current task id
     */
    void OnDownloadRebuildStart(long taskId);

    /**
     * OnDownloadRebuildFinished
     * called when service finished the download and rebuild proccess
     * and file is ready for open and use
     *
     * @param taskId current task id
     */
    void OnDownloadRebuildFinished(long taskId);

    /**
     * OnDownloadError
     * called when some error occurred while download or rebuild or other processes
     *
     * @param taskId current task id
     */
    void OnDownloadError(long taskId);

    /**
     * OnDownloadCompleted
     * just like onDownloadFinished called when the download finished but not
     * as beaming to rebuild
     *
     * @param taskId current task id
     */
    void OnDownloadCompleted(long taskId);

    /**
     * connectionLost
     * called when the download connection is lost
     *
     * @param taskId current task id
     */
    void connectionLost(long taskId);

}
