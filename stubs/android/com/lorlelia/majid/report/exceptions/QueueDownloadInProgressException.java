// Stand-in for the download-manager library whose listeners sit in com/lorlelia/majid (the library
// is not served by the registry): a queue was started while one is running.
package com.lorlelia.majid.report.exceptions;

public class QueueDownloadInProgressException extends Exception {
    public QueueDownloadInProgressException() {
        super("queue download is already in progress");
    }
}
