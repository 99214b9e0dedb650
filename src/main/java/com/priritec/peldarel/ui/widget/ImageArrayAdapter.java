/*
 * Supplies gallery cells for a list of image URIs, where the placeholder URI marks an empty slot.
 * Empty slots show an enabled camera icon when editing or a disabled no-image icon in view mode;
 * http and https URIs load by URL, and others are decoded from a media store path. All cells share
 * one size, recomputed from the screen width divided by the item count. setUriPath fills a slot
 * and marks it selected.
 */
package com.priritec.peldarel.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.priritec.common.ui.widget.AsyncImageView;
import com.priritec.common.util.MediaHelper;
import com.peldarel.merchant.android.R;

import java.util.ArrayList;
import java.util.List;

public class ImageArrayAdapter extends BaseAdapter {
	private static final String TAG = "ImageArrayAdapter";
	private Context mContext;
	private List<Uri> mUriPath;
	private int mImageWidth;
	private int mImageHeight;
	private int mPosition;
	boolean mViewMode = false;
	MediaHelper photoHelper;
	/**
	 * Each entry is compared against this to detect an empty slot; it is only a marker and is
	 * never loaded.
	 */
	public static final Uri DEFAULT_IMAGE_URI = Uri.parse("placeholder://default");

	private class ViewHolder {
		int spacing;
		int screenWidth;
		AsyncImageView iv;
	}

	public ImageArrayAdapter(Context c, Uri[] uri, int width, int height) {
		super();
		mContext = c;
		// A null array leaves the list empty.
		if (uri != null) {
			for (Uri path : uri) {
				getUriPath().add(path);
			}
		}
		setImageSize(width, height);
		photoHelper = MediaHelper.createInstance(c);		
	}
	public int getImageWidth() {
		return mImageWidth;
	}

	public int getImageHeight() {
		return mImageHeight;
	}
	
	public boolean isViewMode() {
		return mViewMode;
	}

	public void setViewMode(boolean viewMode) {
		mViewMode = viewMode;
	}
	
	public void setImageSize(int width, int height) {
		this.mImageWidth = width;
		this.mImageHeight = height;
	}

	/**
	 * Replaces an existing slot, so position must be below getCount; that slot also becomes the
	 * selected position.
	 */
	public void setUriPath( int position,  Uri uri ) {
		getUriPath().set( position, uri );
		setSelectedPosition(position);
	}
	
	public int getSelectedPosition() {
		return mPosition;
	}

	public void setSelectedPosition(int position) {
		mPosition = position;
	}

	public List<Uri> getUriPath() {
		if (mUriPath == null)
			mUriPath = new ArrayList<Uri>();
		return mUriPath;
	}

	/**
	 * Positions at or past the end give null instead of throwing.
	 */
	public Uri getUriPath(int position) {
		if (position >= getCount())
			return null;
		return mUriPath.get(position);
	}

	@Override
	public int getCount() {
		return getUriPath().size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		AsyncImageView iv = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.li_gallery_item, parent, false);
			holder = new ViewHolder();
			iv = (AsyncImageView) convertView.findViewById(R.id.li_gallery_item_iv);
			holder.iv = iv;
			// Screen width and horizontal padding are measured once per inflated cell and reused
			// whenever it is recycled.
			holder.screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
			holder.spacing = iv.getPaddingLeft() + iv.getPaddingRight();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			iv = (AsyncImageView) holder.iv;
		}		
		final Uri uri = getUriPath().get(position);
		if (isDefaultImage(position, uri))		 {
			if (isViewMode()==false) {
				iv.setEnabled(true);
				iv.setImageResource(R.drawable.ic_camera);
			}else {
				iv.setEnabled(false);
				iv.setImageResource(R.drawable.ic_no_image_avail);
			}			
		}
		else {
			// Only "http" and "https", in any case, are fetched by URL. Every other scheme
			// is resolved through the media store.
			if (uri.getScheme().equalsIgnoreCase("http") || uri.getScheme().equalsIgnoreCase("https")){
				iv.setUrl(uri.toString());
			}else {
				String path= photoHelper.getMediaStorePath(uri);
				iv.setImageBitmap(photoHelper.decodeUriBitmap(path));
			}
		}
		
		// Each call overwrites the shared size. Example: screen 720, 3 items, padding 8 gives 720
		// / 3 = 240, minus 36 is 204 by 204. Since 204 is below 720, the size is recomputed on
		// every later call and so follows getCount.
		if (holder.screenWidth > getImageWidth()) {
			int width = (holder.screenWidth / getCount());
			int ww = width - (holder.spacing + 28);
			int hh = width - (holder.spacing + 28);
			setImageSize(ww,hh);
		}
		iv.setLayoutParams(new Gallery.LayoutParams(getImageWidth(),
				   getImageHeight()));		
		return iv;
	}

	/**
	 * Replaces the slot at position like setUriPath, but leaves the selected position unchanged.
	 */
	public void addImageUri(int position, Uri path) {
		mUriPath.set(position, path);
	}
	
	public boolean isDefaultImage(int position) {
		return isDefaultImage(position,getUriPath().get(position));
	}
	
	/**
	 * compareTo orders by string form, so only an exact placeholder match counts; position is not
	 * used.
	 */
	private boolean isDefaultImage(int position, Uri path) {
		return (DEFAULT_IMAGE_URI.compareTo(path) ==0);
	}
}
