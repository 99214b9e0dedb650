package com.priritec.peldarel.ui.widget;

import android.content.Context;
import android.database.CharArrayBuffer;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priritec.common.ui.widget.SectionedCollapsibleView;
import com.peldarel.merchant.android.R;

/**
 * Apply {@link android.widget.CursorAdapter} to bind warranty results
 *
 */
public class WarrantySectionedCollCursorAdapter extends CursorAdapter {

	/**
	 * Per-row section cache values. 0 is the default of a fresh int array, so every row starts
	 * undecided until bindView first sees it.
	 */
	private static final int STATE_UNKNOWN = 0; // not yet decided
	private static final int STATE_SECTIONED_CELL = 1;
	private static final int STATE_REGULAR_CELL = 2;
	/**
	 * Position of the one row allowed to expand; -1 matches no position, so all rows start
	 * collapsed.
	 */
	private int mTogglePos = -1;


	/**
	 * Scratch buffer for the previous row's separator value, reused so bindView doesn't allocate.
	 */
	private final CharArrayBuffer mBuffer;

	/**
	 * One cached state per cursor position. Its length must equal the cursor count, so it is
	 * rebuilt whenever the cursor changes.
	 */
	private int[] mCellStates;
	protected String mSeperator;

	/**
	 * Holds the views and buffers of one row.
	 *
	 */
	static class ViewHolder {
		CharArrayBuffer separatorBuffer;
		CharArrayBuffer titleBuffer;
		StringBuilder subtitleBuffer;
		SectionedCollapsibleView collapsibleView;
		{
			// Only the first character of the separator is compared and displayed, so a small
			// initial capacity is enough.
			separatorBuffer = new CharArrayBuffer(2);
			titleBuffer = new CharArrayBuffer(128);
			subtitleBuffer = new StringBuilder();
		}
	}

	/**
	 * Constructor of this adapter, {@link #mCellStates} initialized with given
	 * cursor count or null.
	 * 
	 * @param context
	 *            Application context to use for {@link LayoutInflater}
	 * @param cursor
	 *            Cursor containing data to display
	 * @param seperator
	 *            name of the column used to build the sections
	 */
	public WarrantySectionedCollCursorAdapter(Context context, Cursor cursor, String seperator) {
		super(context, cursor, true);
		
		mBuffer = new CharArrayBuffer(128);
		// A null cursor leaves no state array; it is sized once a cursor is supplied through
		// changeCursor.
		this.mCellStates = cursor == null ? null : new int[cursor.getCount()];
		mSeperator = seperator;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		final ViewHolder holder = (ViewHolder) view.getTag();
		final int currentViewPos = cursor.getPosition();
		
		final int titleColumnIndex = cursor.getColumnIndex("bw_name");
		final int descrProjectAddressColumnIndex = cursor.getColumnIndex("bw_addr");
		final int descrGenExpiryColumnIndex = cursor.getColumnIndex("bw_gen_expire");
		final int descrCompExpiryColumnIndex = cursor.getColumnIndex("bw_comp_expire");
		// The section column is chosen by the caller, so sections can follow any column the cursor
		// holds.
		final int seperatorColumnIndex = cursor.getColumnIndex(mSeperator);
		
		
		final int cellState = mCellStates[currentViewPos];
		final boolean isSectionedCell;

		// Copy the current row's values before the cursor is moved to the previous row below.
		cursor.copyStringToBuffer(titleColumnIndex, holder.titleBuffer);
		cursor.copyStringToBuffer(seperatorColumnIndex, holder.separatorBuffer);
		
		
		switch (cellState) {
		case STATE_SECTIONED_CELL:
			isSectionedCell = true;
			break;

		case STATE_REGULAR_CELL:
			isSectionedCell = false;
			break;

		case STATE_UNKNOWN:
			// intentional fall-through
		default:
			// decide if this is a section cell
			if (currentViewPos == 0) {
				isSectionedCell = true;
			} else {
				// A row starts a section when its separator's first character differs from the
				// previous row's. For example, "Apple" then "Avocado" stay in one section, while
				// "Banana" starts a new one. If either value is empty, no section starts.
				cursor.moveToPosition(currentViewPos - 1);

				cursor.copyStringToBuffer(seperatorColumnIndex, mBuffer);

				if (mBuffer.sizeCopied > 0 && holder.separatorBuffer.sizeCopied > 0
						&& mBuffer.data[0] != holder.separatorBuffer.data[0]) {
					isSectionedCell = true;
				} else {
					isSectionedCell = false;
				}

				// Move back to the current row.
				cursor.moveToPosition(currentViewPos);
			}

			// Cache the decision so later binds of this position skip the look-behind.
			mCellStates[currentViewPos] = isSectionedCell ? STATE_SECTIONED_CELL : STATE_REGULAR_CELL;
			break;
		}

		// do what is necessary
		if (isSectionedCell) {
			// We are the start of a new section. Display the index character.
			holder.collapsibleView.setSeperatorText(holder.separatorBuffer.data, 0, 1);
			// Row 0 is always a section start.
			holder.collapsibleView.setSeperatorShown(true);
		} else {
			// We're not the start of a new section. As a result, don't show the
			// section header.
			holder.collapsibleView.setSeperatorShown(false);
		}
		
		
		// title
		holder.collapsibleView.setTitle(holder.titleBuffer.data, 0, holder.titleBuffer.sizeCopied);
		
		// description
		holder.subtitleBuffer.setLength(0);
		
		// These reads need the cursor back on the current row, which the look-behind step
		// restores.
		final String descrProjectAddress = cursor
				.getString(descrProjectAddressColumnIndex);
		if (!TextUtils.isEmpty(descrProjectAddress)) {
			holder.subtitleBuffer.append(context.getResources().getString(//
					R.string.text_bw_desc_proj_address));
			holder.subtitleBuffer.append(" ").append(descrProjectAddress)//
				.append("\n\n");
		}
		
		final String descrGenExpiry = cursor
				.getString(descrGenExpiryColumnIndex);
		if (!TextUtils.isEmpty(descrGenExpiry)) {
			holder.subtitleBuffer.append(context.getResources().getString(//
					R.string.text_bw_desc_gen_expiry));
			holder.subtitleBuffer.append(" ").append("\n").append(descrGenExpiry)//
				.append("\n\n");
		}
		
		final String descrCompExpiry = cursor
				.getString(descrCompExpiryColumnIndex);
		if (!TextUtils.isEmpty(descrCompExpiry)) {
			holder.subtitleBuffer.append(context.getResources().getString(//
					R.string.text_bw_desc_comp_expiry));
			holder.subtitleBuffer.append(" ").append("\n").append(descrCompExpiry);		
		}
		
		// With no description, the row stays collapsed even when it is the toggled row.
		if (TextUtils.isEmpty(holder.subtitleBuffer)) {
			holder.collapsibleView.setExpanded(false);
		} else {
			holder.collapsibleView.setDesc(holder.subtitleBuffer);
			// expand only the toggled row
			if (currentViewPos == mTogglePos) {
				holder.collapsibleView.setExpanded(true);
			} else {
				holder.collapsibleView.setExpanded(false);
			}
		}

	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		final View view = inflater.inflate(R.layout.li_sectioned_collapsible, parent, false);

		final ViewHolder holder = new ViewHolder();
		holder.collapsibleView = (SectionedCollapsibleView) view;
		int padding = context.getResources().getDimensionPixelSize(R.dimen.body_padding_small);
		holder.collapsibleView.setPadding(0, 0, 0, padding);
		
		view.setTag(holder);

		return view;
	}

	@Override
	public void changeCursor(Cursor cursor) {
		super.changeCursor(cursor);
		// Cached states belong to the old cursor's rows, so start fresh with all rows undecided.
		mCellStates = cursor == null ? null : new int[cursor.getCount()];
	}

	@Override
	protected void onContentChanged() {
		super.onContentChanged();
		// The requeried cursor may hold another number of rows, so start fresh here too.
		final Cursor c = getCursor();
		mCellStates = c == null ? null : new int[c.getCount()];
	}

	/**
	 * Only one row is expanded at a time. Toggling the same position again keeps it expanded, and
	 * the refresh rebinds every visible row.
	 */
	public void toggle(int position) {
		mTogglePos = position;
		this.notifyDataSetChanged();
	}
	
	
}
