/*
 * List adapter for project rows that shows a section header above a row whenever its project type
 * differs from the row before it. newView inflates a row and stores a ViewHolder of views and
 * reusable character buffers as the view's tag. bindView copies the cursor's string columns into
 * those buffers, decides whether the header is visible, and sets text from the buffers. Each
 * position's header decision is cached in mCellStates, which is recreated whenever the cursor
 * changes or is requeried, so positions stay in range. An optional ViewBinder receives the
 * thumbnail view and its column for image binding.
 */
package com.priritec.peldarel.ui.widget;

import android.content.Context;
import android.database.CharArrayBuffer;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priritec.common.ui.widget.AsyncImageView;
import com.peldarel.merchant.android.R;

public class AppProjInfoSectionedCursorAdapter extends CursorAdapter {

	private static final int STATE_UNKNOWN = 0;
	private static final int STATE_SECTIONED_CELL = 1;
	private static final int STATE_REGULAR_CELL = 2;

	/**
	 * Scratch buffer reused on every bind to read the previous row's project type without
	 * allocating.
	 */
	private final CharArrayBuffer mBuffer = new CharArrayBuffer(128);

	private SimpleCursorAdapter.ViewBinder mViewBinder;

	private int mTogglePos = -1;

	/**
	 * One entry per cursor row: STATE_UNKNOWN until the row is first bound, then sectioned or
	 * regular.
	 */
	private int[] mCellStates;

	
	public AppProjInfoSectionedCursorAdapter(Context context, Cursor c) {
		// With automatic requery on, the cursor is requeried through onContentChanged when its
		// data changes.
		super(context, c, true);
		mCellStates = c == null ? null : new int[c.getCount()];

	}


	public SimpleCursorAdapter.ViewBinder getViewBinder() {
		return this.mViewBinder;
	}

	public void setViewBinder(SimpleCursorAdapter.ViewBinder viewBinder) {
		this.mViewBinder = viewBinder;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		final ViewHolder holder = (ViewHolder) view.getTag();

		final int pos = cursor.getPosition();

		final int colIndexName = cursor.getColumnIndex("apjlist_name");
		final int colIndexDesc = cursor.getColumnIndex("apjlist_desc");
		final int colIndexImage = cursor.getColumnIndex("apjlist_image");
		final int colIndexImageThmbnail = cursor.getColumnIndex("apjlist_thumbnail");
		final int colIndexProjType = cursor.getColumnIndex("apjlist_project_type");
		final int colIndexSysType = cursor.getColumnIndex("apjlist_system_type");
		
		cursor.copyStringToBuffer(colIndexProjType, holder.separator);
		cursor.copyStringToBuffer(colIndexName, holder.name);
		cursor.copyStringToBuffer(colIndexDesc, holder.desc);
		cursor.copyStringToBuffer(colIndexImage, holder.imageUrl);
		cursor.copyStringToBuffer(colIndexImageThmbnail, holder.imageThmbnail);
		cursor.copyStringToBuffer(colIndexSysType, holder.sysType);
				
		if (mViewBinder!=null){
			// The binder's return value is not checked; the text binding below runs in either
			// case.
			mViewBinder.setViewValue(holder.tvImage, cursor, colIndexImageThmbnail);
		}
		
		int state = mCellStates[pos];
		boolean shouldSectionBeVisible;

		switch (state) {
		// Unrecognised values are handled like STATE_UNKNOWN and recomputed.
		default:
		case STATE_UNKNOWN:
			// The first row gets a header only when its project type is non-empty.
			if (pos == 0) {
				shouldSectionBeVisible = holder.separator.sizeCopied > 0;
			} else {
				// compare the project type with the previous row
				cursor.moveToPosition(pos - 1);
				cursor.copyStringToBuffer(colIndexProjType, mBuffer);
				// A header appears only when both types are non-empty and differ: lengths are
				// compared first, then characters one by one. Example: types "A", "A", "B" give
				// header, no header, header.
				if (mBuffer.sizeCopied > 0 && holder.separator.sizeCopied > 0) {
					shouldSectionBeVisible = mBuffer.sizeCopied != holder.separator.sizeCopied;
					for (int i = 0; !shouldSectionBeVisible && i < mBuffer.sizeCopied; i++) {
						if (mBuffer.data[i] != holder.separator.data[i]) {
							shouldSectionBeVisible = true;
						}
					}
				} else {
					shouldSectionBeVisible = false;
				}
				// Moves the cursor back to the row being bound, since it was stepped back one row
				// for the comparison.
				cursor.moveToPosition(pos);
			}
			// Later binds of this position skip the comparison.
			mCellStates[pos] = shouldSectionBeVisible ? STATE_SECTIONED_CELL : STATE_REGULAR_CELL;
			break;
		case STATE_REGULAR_CELL:
			shouldSectionBeVisible = false;
			break;
		case STATE_SECTIONED_CELL:
			shouldSectionBeVisible = true;
		}

		//gimmick -- only show category header for title exist row
		if (shouldSectionBeVisible){
			// Text is set from the buffer's array up to the copied length, so characters left past
			// sizeCopied by a longer earlier value are never shown.
			holder.tvSeperator.setText(holder.separator.data, 0, holder.separator.sizeCopied);
			holder.tvSeperator.setVisibility(View.VISIBLE);

		} else {
			holder.tvSeperator.setVisibility(View.GONE); 
		}

		holder.tvName.setText(holder.name.data, 0, holder.name.sizeCopied);
		holder.tvSysType.setText(holder.sysType.data, 0, holder.sysType.sizeCopied);
		holder.tvDesc.setText(holder.desc.data, 0, holder.desc.sizeCopied);


	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		final LayoutInflater mInflater = LayoutInflater.from(context);

		View view = mInflater.inflate(R.layout.li_app_proj_infor, parent, false);

		final ViewHolder holder = new ViewHolder();
		holder.view = view;
		holder.tvSeperator = (TextView)view.findViewById(R.id.separator);
		holder.tvImage = (AsyncImageView)view.findViewById(R.id.image1); 
		holder.tvName = (TextView)view.findViewById(R.id.text1);
		holder.tvSysType = (TextView)view.findViewById(R.id.text2);
		holder.tvDesc = (TextView)view.findViewById(R.id.desc1);

		// bindView reads this tag back as its ViewHolder, so every view it binds must come from
		// here.
		view.setTag(holder);
		return view;
	}

	@Override
	protected void onContentChanged() {
		super.onContentChanged();
		// The requeried cursor may hold a different number of rows, so every cached decision is
		// reset to unknown.
		final Cursor c = getCursor();
		mCellStates = c == null ? null : new int[c.getCount()];
	}

	@Override
	public void changeCursor(Cursor cursor){
		super.changeCursor(cursor);
		// Same reset as onContentChanged, sized for the new cursor; a null cursor leaves no
		// states.
		mCellStates = cursor == null ? null : new int[cursor.getCount()];
	}

	public void toggle(int position){
		// Records the position and tells attached views to redraw.
		mTogglePos=position;
		notifyDataSetChanged();
	}
	
	public class ViewHolder{

		View view;
		TextView tvSeperator;
		AsyncImageView tvImage;
		public TextView tvName,tvDesc,tvSysType;

		/**
		 * These sizes are only starting capacities; copyStringToBuffer allocates a larger array
		 * when a value does not fit. The separator buffer holds the project type used for header
		 * comparisons.
		 */
		final CharArrayBuffer separator = new CharArrayBuffer(2);

		final CharArrayBuffer desc = new CharArrayBuffer(256);

		final CharArrayBuffer name = new CharArrayBuffer(64);
		final CharArrayBuffer type = new CharArrayBuffer(32);
		final CharArrayBuffer sysType = new CharArrayBuffer(32);
		
		final CharArrayBuffer imageUrl = new CharArrayBuffer(256);
		final CharArrayBuffer imageThmbnail = new CharArrayBuffer(256);

		public String getImageUri(String aServerHost){
			// Prefixes the given host to the image column text; for host "h/" and path "p.png" it
			// returns "h/p.png".
			return aServerHost + String.valueOf(imageUrl.data, 0, imageUrl.sizeCopied);
		}

		
	}

}
