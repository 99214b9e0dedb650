package com.priritec.peldarel.ui.widget.sandbox;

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
 * Apply {@link android.widget.CursorAdapter} to bind audio files
 *
 */
public class AudioQueryAdapter extends CursorAdapter {

	/**
	 * Per-row section cache values; 0 is the default of a fresh int array, so rows start
	 * undecided.
	 */
	private static final int STATE_UNKNOWN = 0; // not yet decided
	private static final int STATE_SECTIONED_CELL = 1;
	private static final int STATE_REGULAR_CELL = 2;
	/**
	 * Position of the one row that shows its description; -1 matches no position.
	 */
	private int mTogglePos = -1;


	private final CharArrayBuffer mBuffer;

	private int[] mCellStates;

	/**
	 * Holds the views and buffers of one row.
	 *
	 */
	private static class AudioFilesViewHolder {
		public CharArrayBuffer titleBuffer;
		public StringBuilder subtitleBuffer;
		public SectionedCollapsibleView collapsibleView;
		{
			titleBuffer = new CharArrayBuffer(128);
			subtitleBuffer = new StringBuilder();
		}
	}

	/**
	 * The columns we are interested in from the database
	 *
	 */
	public interface Query {
		/**
		 * CursorAdapter requires the "_id" column. The index constants below must match the order
		 * of this projection.
		 */
		public static final String[] PROJECTION = { //
				"_id", //
				"title", //
				"album", //
				"artist", //
		};

		/**
		 * Sorting by title keeps titles that share a first character next to each other, which the
		 * section check relies on.
		 */
		public static final String SORT_ORDER = "title ASC";

		public static final int TITLE = 1;
		public static final int ALBUM = 2;
		public static final int ARTIST = 3;
	}

	/**
	 * Constructor of this adapter, {@link #mCellStates} initialized with given
	 * cursor count or null.
	 * 
	 * @param context
	 *            Application context to use for {@link LayoutInflater}
	 * @param cursor
	 *            Cursor containing data to display
	 */
	public AudioQueryAdapter(Context context, Cursor cursor) {
		super(context, cursor, true);
		
		mBuffer = new CharArrayBuffer(128);
		// Length must equal the cursor count; a null cursor leaves no state array until
		// changeCursor.
		this.mCellStates = cursor == null ? null : new int[cursor.getCount()];
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		final AudioFilesViewHolder holder = (AudioFilesViewHolder) view.getTag();
		final int currentViewPos = cursor.getPosition();
		final int cellState = mCellStates[currentViewPos];
		final boolean isSectionedCell;

		// Copied before the cursor is moved to the previous row below.
		cursor.copyStringToBuffer(Query.TITLE, holder.titleBuffer);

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
				// A section starts where a title's first character differs from the previous
				// title's. For example, "Abba" then "Air" stay in one section, and "Blur" starts
				// another. Empty titles never start one.
				cursor.moveToPosition(currentViewPos - 1);

				cursor.copyStringToBuffer(Query.TITLE, mBuffer);

				if (mBuffer.sizeCopied > 0 && holder.titleBuffer.sizeCopied > 0
						&& mBuffer.data[0] != holder.titleBuffer.data[0]) {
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
			holder.collapsibleView.setSeperatorText(holder.titleBuffer.data, 0, 1);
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
		
		// Artist is only shown together with a non-empty album, as "album - artist".
		final String album = cursor.getString(Query.ALBUM);
		if (!TextUtils.isEmpty(album)) {
			holder.subtitleBuffer.append(album);
			final String artist = cursor.getString(Query.ARTIST);
			if (!TextUtils.isEmpty(artist)) {
				holder.subtitleBuffer.append(" - ").append(artist);
			}
		}
		
		if (TextUtils.isEmpty(holder.subtitleBuffer)) {
			holder.collapsibleView.setExpanded(false);
		} else {
			// only the toggled row gets its description and is expanded
			if (currentViewPos == mTogglePos) {
				holder.collapsibleView.setDesc(holder.subtitleBuffer);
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

		final AudioFilesViewHolder holder = new AudioFilesViewHolder();
		holder.collapsibleView = (SectionedCollapsibleView) view.findViewById(R.id.li_sectioned_collapsible_cv);
		
		view.setTag(holder);

		return view;
	}

	@Override
	public void changeCursor(Cursor cursor) {
		super.changeCursor(cursor);
		// Cached states refer to the old cursor's positions, so reset them all to undecided.
		mCellStates = cursor == null ? null : new int[cursor.getCount()];
	}

	@Override
	protected void onContentChanged() {
		super.onContentChanged();
		// The requeried cursor may differ in rows, so reset all cached states to undecided.
		final Cursor cursor = getCursor();
		mCellStates = cursor == null ? null : new int[cursor.getCount()];
	}

	/**
	 * Only one row is expanded at a time. Re-toggling the same position keeps it expanded.
	 */
	public void toggle(int position) {
		mTogglePos = position;
		this.notifyDataSetChanged();
	}
	
	
}
