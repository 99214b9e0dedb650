// Stand-in for the download-manager library whose listeners sit in com/lorlelia/majid (the library
// is not served by the registry): a queue of download tasks saved under one folder of external
// storage, downloaded a few at a time over HTTP, reporting to the DownloadManagerListener given to
// init and, when that listener is also a DownloadQueueListener, the queue's progress. Tasks live in
// memory for the life of the manager.
package com.lorlelia.majid.core;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lorlelia.majid.report.exceptions.QueueDownloadInProgressException;
import com.lorlelia.majid.report.listener.DownloadManagerListener;
import com.lorlelia.majid.report.listener.DownloadQueueListener;
import com.lorlelia.majid.report.listener.DownloadQueueListenerModerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps download tasks in an in-memory list, with priority tasks inserted at the front, and
 * startQueueDownload copies the ready, paused and errored ones onto a fixed thread pool of
 * downloadTaskPerTime threads (at least one). Each worker streams its URL into a file under the
 * external-storage folder, or skips the request when the file exists and overwrite is off, and
 * posts start, progress, pause, finish, completion or error callbacks to the main thread for the
 * listener given to init. Queue status and completion go through the moderator that init builds,
 * so init must run before a queue starts. The shared volatile queueRunning flag is cleared by
 * pauseQueueDownload or when the shared finished counter reaches the queue size. Workers check it
 * before starting and between buffer reads, marking the task paused when it is off.
 */
public class DownloadManagerPro {
    /** Task states. */
    public static final int STATE_READY = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_DOWNLOAD_FINISHED = 3;
    public static final int STATE_END = 4;
    public static final int STATE_ERROR = 5;

    public static class Task {
        public final int id;
        public final String name;
        public final String url;
        public final boolean overwrite;
        public final boolean priority;
        public volatile int state = STATE_READY;
        public volatile boolean notified;

        Task(int id, String name, String url, boolean overwrite, boolean priority) {
            this.id = id;
            this.name = name;
            this.url = url;
            this.overwrite = overwrite;
            this.priority = priority;
        }
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Task> tasks = new ArrayList<Task>();
    private String saveFolder;
    private DownloadManagerListener listener;
    private DownloadQueueListenerModerator queueListener;
    private ExecutorService executor;
    private volatile boolean queueRunning;
    private int nextId = 1;

    public DownloadManagerPro(Context context) {
        this.context = context;
    }

    /**
     * @param saveFolder folder under external storage the files go to
     * @param maxChunks  parts per download (one stream per file here)
     */
    public void init(String saveFolder, int maxChunks, DownloadManagerListener listener) {
        this.saveFolder = saveFolder;
        this.listener = listener;
        this.queueListener = new DownloadQueueListenerModerator(
                listener instanceof DownloadQueueListener ? (DownloadQueueListener) listener : null);
    }

    public synchronized int addTask(String saveName, String url, boolean overwrite, boolean priority) {
        Task task = new Task(nextId++, saveName, url, overwrite, priority);
        if (priority) {
            tasks.add(0, task);
        } else {
            tasks.add(task);
        }
        return task.id;
    }

    /** Finished tasks not yet acknowledged with notifiedTaskChecked. */
    public synchronized List<Task> lastCompletedDownloads() {
        List<Task> result = new ArrayList<Task>();
        for (Task t : tasks) {
            if (t.state == STATE_END && !t.notified) {
                result.add(t);
            }
        }
        return result;
    }

    public synchronized void notifiedTaskChecked() {
        for (Task t : tasks) {
            if (t.state == STATE_END) {
                t.notified = true;
            }
        }
    }

    public synchronized List<Task> downloadTasksInSameState(int state) {
        List<Task> result = new ArrayList<Task>();
        for (Task t : tasks) {
            if (t.state == state) {
                result.add(t);
            }
        }
        return result;
    }

    public synchronized boolean delete(int taskId, boolean deleteFile) {
        for (Task t : tasks) {
            if (t.id == taskId) {
                tasks.remove(t);
                if (deleteFile) {
                    new File(folder(), t.name).delete();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Downloads every ready or paused task, downloadTaskPerTime at once; sortType is accepted for
     * the library's signature (tasks run in the order added, priority tasks first).
     */
    public void startQueueDownload(int downloadTaskPerTime, int sortType) throws QueueDownloadInProgressException {
        if (queueRunning) {
            throw new QueueDownloadInProgressException();
        }
        queueRunning = true;
        final List<Task> queue = new ArrayList<Task>();
        synchronized (this) {
            for (Task t : tasks) {
                if (t.state == STATE_READY || t.state == STATE_PAUSED || t.state == STATE_ERROR) {
                    queue.add(t);
                }
            }
        }
        final int total = queue.size();
        executor = Executors.newFixedThreadPool(Math.max(1, downloadTaskPerTime));
        final int[] finished = {0};
        if (total == 0) {
            finishQueue();
            return;
        }
        for (final Task task : queue) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (!queueRunning) {
                        return;
                    }
                    download(task);
                    final int done;
                    synchronized (finished) {
                        done = ++finished[0];
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            queueListener.OnDownloadQueueStatus(total, total - done, done);
                        }
                    });
                    if (done == total) {
                        finishQueue();
                    }
                }
            });
        }
    }

    private void finishQueue() {
        queueRunning = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                queueListener.OnDownloadQueueCompleted();
            }
        });
    }

    public void pauseQueueDownload() {
        if (!queueRunning) {
            return;
        }
        queueRunning = false;
        if (executor != null) {
            executor.shutdownNow();
        }
        synchronized (this) {
            for (Task t : tasks) {
                if (t.state == STATE_DOWNLOADING || t.state == STATE_READY) {
                    t.state = STATE_PAUSED;
                }
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                queueListener.OnDownloadQueuePaused();
            }
        });
    }

    private File folder() {
        return new File(Environment.getExternalStorageDirectory(), saveFolder);
    }

    private void download(final Task task) {
        task.state = STATE_DOWNLOADING;
        report(new Runnable() {
            @Override
            public void run() {
                listener.OnDownloadStarted(task.id);
            }
        });
        HttpURLConnection connection = null;
        try {
            File dir = folder();
            dir.mkdirs();
            File file = new File(dir, task.name);
            if (file.exists() && !task.overwrite) {
                task.state = STATE_END;
            } else {
                connection = (HttpURLConnection) new URL(task.url).openConnection();
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    throw new java.io.IOException("HTTP " + code);
                }
                final long length = connection.getContentLength();
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (!queueRunning) {
                            task.state = STATE_PAUSED;
                            report(new Runnable() {
                                @Override
                                public void run() {
                                    listener.OnDownloadPaused(task.id);
                                }
                            });
                            return;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        final double percent = length > 0 ? done * 100.0 / length : 0;
                        final long soFar = done;
                        report(new Runnable() {
                            @Override
                            public void run() {
                                listener.onDownloadProcess(task.id, percent, soFar);
                            }
                        });
                    }
                } finally {
                    out.close();
                    in.close();
                }
                task.state = STATE_DOWNLOAD_FINISHED;
                report(new Runnable() {
                    @Override
                    public void run() {
                        listener.OnDownloadFinished(task.id);
                    }
                });
                task.state = STATE_END;
            }
            report(new Runnable() {
                @Override
                public void run() {
                    listener.OnDownloadCompleted(task.id);
                }
            });
        } catch (Exception e) {
            task.state = STATE_ERROR;
            report(new Runnable() {
                @Override
                public void run() {
                    listener.OnDownloadError(task.id);
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void report(Runnable r) {
        if (listener != null) {
            main.post(r);
        }
    }
}
