// Stand-in for Fast Android Networking (not served by the registry): one download request. It
// runs on the library's executor with OkHttp, writes the body to dirPath/fileName, and reports
// progress and the result on the main thread. A cancelled request reports nothing more.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Future;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ANRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Object tag;
    /**
     * Priority is only stored and read back here. This stub runs every request in arrival order on
     * a fixed pool of three threads. Fast Android Networking instead orders its queued requests by
     * priority.
     */
    private final Priority priority;
    private DownloadProgressListener progressListener;
    private volatile boolean cancelled;
    private volatile Call call;
    private Future<?> future;

    public ANRequest(String url, String dirPath, String fileName, Object tag, Priority priority) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.tag = tag;
        this.priority = priority;
    }

    public Object getTag() {
        return tag;
    }

    public Priority getPriority() {
        return priority;
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    public void startDownload(final DownloadListener listener) {
        AndroidNetworking.add(this);
        future = AndroidNetworking.executor().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    download();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadComplete();
                        }
                    });
                } catch (final ANError e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                } finally {
                    AndroidNetworking.remove(ANRequest.this);
                }
            }
        });
    }

    private void download() throws ANError {
        Request request = new Request.Builder().url(url).build();
        call = AndroidNetworking.client().newCall(request);
        Response response = null;
        try {
            response = call.execute();
            if (!response.isSuccessful()) {
                throw new ANError(response.code(), "HTTP " + response.code(), null);
            }
            ResponseBody body = response.body();
            final long total = body.contentLength();
            File dir = new File(dirPath);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new ANError(0, "cannot create " + dirPath, null);
            }
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(new File(dir, fileName));
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    final long soFar = done;
                    if (progressListener != null) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                progressListener.onProgress(soFar, total);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } catch (IOException e) {
            throw new ANError(0, String.valueOf(e.getMessage()), e);
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    private void post(Runnable r) {
        if (cancelled) {
            return;
        }
        MAIN.post(r);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel(boolean force) {
        cancelled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
        if (future != null) {
            future.cancel(force);
        }
    }
}
