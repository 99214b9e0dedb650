package com.priritec.common.util;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.lang.ref.WeakReference;

/**
 * An AsyncQueryHandler that hands the finished query to a listener held weakly, so a listener
 * that went away is not kept alive by a pending query.
 */
public class NotifyingAsyncQueryHandler extends AsyncQueryHandler {
	private WeakReference<NotifyingAsyncQueryListener> mListener;

	public interface NotifyingAsyncQueryListener {
		void onQueryComplete(int token, Object cookie, Cursor cursor);
	}

	public NotifyingAsyncQueryHandler(ContentResolver resolver, NotifyingAsyncQueryListener listener) {
		super(resolver);
		setQueryListener(listener);
	}

	public void setQueryListener(NotifyingAsyncQueryListener listener) {
		mListener = new WeakReference<NotifyingAsyncQueryListener>(listener);
	}

	public void clearQueryListener() {
		mListener = null;
	}

	public void startQuery(Uri uri, String[] projection, String sortOrder) {
		startQuery(-1, null, uri, projection, null, null, sortOrder);
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		final NotifyingAsyncQueryListener listener = mListener == null ? null : mListener.get();
		if (listener != null) {
			listener.onQueryComplete(token, cookie, cursor);
		} else if (cursor != null) {
			cursor.close();
		}
	}
}
