// Stand-in for Fast Android Networking (not served by the registry): downloads over the OkHttp
// client given to initialize, on a small executor, with running requests tracked by tag so they
// can be queried and cancelled.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.DownloadBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public final class AndroidNetworking {
    private static OkHttpClient sClient;
    private static ExecutorService sExecutor;
    private static final List<ANRequest> RUNNING = new ArrayList<ANRequest>();

    private AndroidNetworking() {
    }

    public static synchronized void initialize(Context context, OkHttpClient client) {
        sClient = client;
    }

    public static DownloadBuilder download(String url, String dirPath, String fileName) {
        return new DownloadBuilder(url, dirPath, fileName);
    }

    public static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    public static synchronized ExecutorService executor() {
        if (sExecutor == null) {
            sExecutor = Executors.newFixedThreadPool(3);
        }
        return sExecutor;
    }

    public static void add(ANRequest request) {
        synchronized (RUNNING) {
            RUNNING.add(request);
        }
    }

    public static void remove(ANRequest request) {
        synchronized (RUNNING) {
            RUNNING.remove(request);
        }
    }

    public static boolean isRequestRunning(Object tag) {
        synchronized (RUNNING) {
            for (ANRequest r : RUNNING) {
                if (tag == null ? r.getTag() == null : tag.equals(r.getTag())) {
                    return true;
                }
            }
            return false;
        }
    }

    /** Cancels the requests not yet under way and stops those that are. */
    public static void cancelAll() {
        cancel(false);
    }

    public static void forceCancelAll() {
        cancel(true);
    }

    private static void cancel(boolean force) {
        List<ANRequest> copy;
        synchronized (RUNNING) {
            copy = new ArrayList<ANRequest>(RUNNING);
            RUNNING.clear();
        }
        for (ANRequest r : copy) {
            r.cancel(force);
        }
    }
}
