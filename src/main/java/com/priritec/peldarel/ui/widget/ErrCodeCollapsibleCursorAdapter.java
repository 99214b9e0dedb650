package com.priritec.peldarel.ui.widget;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priritec.common.ui.widget.CollapsibleCursorAdapter;
import com.peldarel.merchant.android.R;

public class ErrCodeCollapsibleCursorAdapter extends CollapsibleCursorAdapter {

	/**
	 * Starts at 0, so a row whose _id is 0 counts as expanded until toggle is first called.
	 */
	private long mToggleId;
	protected static final String ID = "_id";
	private ViewBinder mBinder;

	/**
	 * Column names are held in fixed slots: 0 title, 1 description, 2 video url, 3 pdf url, 4
	 * secure video flag. Slots 2 to 4 may be null to skip that column.
	 */
	private String[] mProj = new String[5];
	
	public ErrCodeCollapsibleCursorAdapter(Context context, Cursor c) {
		super(context, c, true);
	}
	
	public ErrCodeCollapsibleCursorAdapter(Context context, Cursor c, 
			boolean autoRequery) {
		super(context, c, autoRequery);
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param c
	 * @param col_Title
	 * @param col_Desc
	 * @param col_Url_Youtube
	 * @param col_Url_Pdf
	 * @param col_Url_Youtube_Secure
	 */
	public ErrCodeCollapsibleCursorAdapter(Context context, Cursor c, String col_Title,
			String col_Desc, String col_Url_Youtube, String col_Url_Pdf, String col_Url_Youtube_Secure) {
		super(context, c, true); //initialize constructor with autoRequery to true.
		
		mProj[0] = col_Title;
		mProj[1] = col_Desc;
		mProj[2] = col_Url_Youtube;
		mProj[3] = col_Url_Pdf;
		mProj[4] = col_Url_Youtube_Secure;
	}
	
	/**
	 * Get view binder
	 * 
	 * @return A view binder if defined, null otherwise
	 */
	public ViewBinder getViewBinder() {
		return mBinder;
	}

	/**
	 * Set the view binder
	 * 
	 * @param binder The binder used to bind data to views
	 */
	public void setViewBinder(ViewBinder binder) {
		mBinder = binder;
	}
	
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View v = LayoutInflater.from(context).inflate(R.layout.li_collapsible_errcode, parent, false);
		ErrCodeCollapsibleCursorAdapter.ViewHolder holder = 
				new ErrCodeCollapsibleCursorAdapter.ViewHolder();
		// The root of li_collapsible_errcode must be an InlineIconDrawableText, or this cast
		// throws.
		holder.inlineText = (InlineIconDrawableText) v;

		v.setTag(holder);
		return v;
	}

	/**
	 * Url Youtube needed url varient for differentiate video view type.<br/>
	 * If null, video not available.
	 * Url Pdf url available for the link.<br/>
	 * If null, PDF not available.<br/>
	 * Video and PDF images are enabled only when available.
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ErrCodeCollapsibleCursorAdapter.ViewHolder holder = 
				(ErrCodeCollapsibleCursorAdapter.ViewHolder) view.getTag();

		String title = cursor.getString(cursor.getColumnIndex(mProj[0]));
		if(!TextUtils.isEmpty(title))
			holder.inlineText.setTitle(title);
		else
			holder.inlineText.setTitle("");

		String desc = cursor.getString(cursor.getColumnIndex(mProj[1]));
		
		if(mProj[2]!=null)
			holder.urlYoutube = cursor.getString(cursor.getColumnIndex(mProj[2]));
		if(mProj[4]!=null)
			holder.urlYoutubeSecure = cursor.getString(cursor.getColumnIndex(mProj[4]));
		
		// The video image is enabled when a video url is present or when the secure column reads
		// exactly "1".
		if(!TextUtils.isEmpty(holder.urlYoutube) 
				|| (!TextUtils.isEmpty(holder.urlYoutubeSecure) 
				&& "1".equals(holder.urlYoutubeSecure)))
			holder.inlineText.setImage1Enabled(true);
		else
			holder.inlineText.setImage1Enabled(false);
		
		if(mProj[3]!=null){
			holder.urlPdf = cursor.getString(cursor.getColumnIndex(mProj[3]));
			if(!TextUtils.isEmpty(holder.urlPdf))
				holder.inlineText.setImage2Enabled(true);
			else
				holder.inlineText.setImage2Enabled(false);
		}

		// Expansion is matched by _id, not by position, so the expanded row follows its data if
		// the order changes. The cursor must contain an "_id" column.
		long id = cursor.getLong(cursor.getColumnIndex(ID));

		if(!TextUtils.isEmpty(desc)){
			holder.inlineText.setDesc(desc);
			if(id == mToggleId)
				holder.inlineText.setExpanded(true);
			else
				holder.inlineText.setExpanded(false);
		} else {
			holder.inlineText.setDesc("");
			holder.inlineText.setExpanded(false);
		}

		//Binding listener, images and other UI enhancement
		ViewBinder binder = mBinder;
		// The binder runs last, so it can override any state set above. It is always passed column
		// index 0.
		if(binder!=null)
			binder.setViewValue(view, cursor, 0);
	}

	@Override
	public void toggle(long id) {
		mToggleId = id;
		notifyDataSetChanged();
	}

	@Override
	public boolean isExpanded(long idx) {
		// Only the row whose id equals mToggleId reports as expanded.
		return idx == mToggleId;
	}

	/**
	 * This class holds view components for error code page
	 */
	public class ViewHolder{
		public InlineIconDrawableText inlineText;
		public String urlYoutube, urlYoutubeSecure, urlPdf;
	}
	
	/**
	 * An interface for custom binding data to appropriate views
	 */
	public interface ViewBinder {
		/**
		 * Binds data from a cursor to the specified view.
		 * 
		 * @param view
		 * @param cursor
		 * @param columnIndex
		 */
		void setViewValue(View view, Cursor cursor, int columnIndex);
	}
}
