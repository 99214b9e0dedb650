/*
 * setUrl first looks the url up in the application's ImageCache and shows a hit at once. Otherwise
 * it runs load on the application's executor, puts the decoded bitmap in the cache and posts it
 * back to the view. load reads http(s) urls from a file in the cache directory when one is set,
 * downloading the file when it is absent. Other http(s) urls are read straight from the network,
 * and anything else goes through the content resolver. mUrl is shared between the caller and the
 * posted runnable, so a late result for an older url is dropped.
 */
package com.priritec.common.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.priritec.common.image.ImageCache;
import com.priritec.common.util.AppUtils;
import com.priritec.common.util.LogU;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An ImageView that loads its picture from a url (http(s), file or content) off the main thread,
 * through the application's image cache.
 */
public class AsyncImageView extends ImageView {
    private static final String TAG = "AsyncImageView";

    private String mUrl;
    private File mCacheDir;

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Downloaded pictures are also kept as files in base/path and read from there next time. */
    public void setCacheFDir(File base, String path) {
        mCacheDir = new File(base, path);
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(final String url) {
        // mUrl is set before the early return, so a null url also stops a load still running for
        // an earlier url from being shown; the current image stays as it is.
        mUrl = url;
        if (url == null) {
            return;
        }
        final ImageCache cache = AppUtils.getImageCache(getContext());
        Bitmap cached = cache.get(url);
        if (cached != null) {
            // A cache hit is shown synchronously, with no thread hop.
            setImageBitmap(cached);
            return;
        }
        AppUtils.getExecutor(getContext()).execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url);
                // A failed load leaves the current image unchanged and caches nothing.
                if (bitmap == null) {
                    return;
                }
                // The cache is filled even when the view has since moved to another url, so the
                // bitmap still serves later requests.
                cache.put(url, bitmap);
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the latest url is shown (rows are recycled).
                        if (url.equals(mUrl)) {
                            setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap load(String url) {
        InputStream is = null;
        HttpURLConnection connection = null;
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme() == null ? "" : uri.getScheme();
            if (scheme.startsWith("http") && mCacheDir != null && uri.getLastPathSegment() != null) {
                File file = new File(mCacheDir, Integer.toHexString(url.hashCode()) + "_" + uri.getLastPathSegment());
                // An existing file is read as it is. If the directory cannot be created, the
                // FileInputStream below throws and load returns null.
                if (!file.exists() && (mCacheDir.isDirectory() || mCacheDir.mkdirs())) {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    is = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    boolean done = false;
                    try {
                        byte[] buf = new byte[8192];
                        // Copies until read returns 0 or -1.
                        for (int n; (n = is.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                        done = true;
                    } finally {
                        out.close();
                        // A copy that stops on an exception is deleted, so the next load downloads
                        // again instead of decoding a partial file.
                        if (!done) file.delete();
                    }
                    // The network stream is closed before is is reassigned to the file stream,
                    // because the finally block closes only the last stream.
                    is.close();
                }
                is = new FileInputStream(file);
            } else if (scheme.startsWith("http")) {
                connection = (HttpURLConnection) new URL(url).openConnection();
                is = connection.getInputStream();
            } else {
                is = getContext().getContentResolver().openInputStream(uri);
            }
            // decodeStream returns null for data it cannot decode, and setUrl treats that as a
            // failed load.
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            LogU.e(TAG, "load> " + url, e);
            return null;
        } finally {
            try {
                if (is != null) is.close();
            } catch (Exception e) {
                LogU.e(TAG, e);
            }
            // The connection is released on success and on failure alike.
            if (connection != null) connection.disconnect();
        }
    }
}
