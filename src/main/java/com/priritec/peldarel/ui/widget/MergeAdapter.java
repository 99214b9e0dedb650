/*
 * Joins several list adapters and single views into one list, in the order they were added. Each
 * position lookup walks the pieces, subtracting each piece's count until the position falls inside
 * one, and forwards the call with the position made local to that piece. View types are offset per
 * piece so pieces never share a type number, and one shared observer turns a change in any piece
 * into a change of the whole list.
 */
package com.priritec.peldarel.ui.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One list adapter made of several pieces shown one after another: other adapters and single views
 * (section headers, separators). A change in any piece adapter refreshes the whole list.
 */
public class MergeAdapter extends BaseAdapter {
	private final List<ListAdapter> mPieces = new ArrayList<ListAdapter>();
	/**
	 * Shared by every added adapter; it forwards each change so the list reloads from this
	 * adapter.
	 */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			notifyDataSetChanged();
		}

		@Override
		public void onInvalidated() {
			notifyDataSetInvalidated();
		}
	};

	public void addAdapter(ListAdapter adapter) {
		mPieces.add(adapter);
		adapter.registerDataSetObserver(mObserver);
		notifyDataSetChanged();
	}

	/** Adds a view that is not clickable. */
	public void addView(View view) {
		addView(view, false);
	}

	public void addView(View view, boolean enabled) {
		mPieces.add(new SingleViewAdapter(view, enabled));
		notifyDataSetChanged();
	}

	/** The piece adapter that shows the row at this position of the whole list. */
	public ListAdapter getAdapter(int position) {
		// Example with pieces of 3, 1 and 5 rows: position 5 passes the first (5-3=2) and the
		// second (2-1=1) and lands on row 1 of the third.
		for (ListAdapter piece : mPieces) {
			int size = piece.getCount();
			if (position < size) {
				return piece;
			}
			position -= size;
		}
		return null;
	}

	@Override
	public int getCount() {
		int total = 0;
		for (ListAdapter piece : mPieces) {
			total += piece.getCount();
		}
		return total;
	}

	@Override
	public Object getItem(int position) {
		for (ListAdapter piece : mPieces) {
			int size = piece.getCount();
			if (position < size) {
				return piece.getItem(position);
			}
			position -= size;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		for (ListAdapter piece : mPieces) {
			int size = piece.getCount();
			if (position < size) {
				return piece.getItemId(position);
			}
			position -= size;
		}
		return -1;
	}

	@Override
	public int getViewTypeCount() {
		int total = 0;
		for (ListAdapter piece : mPieces) {
			total += piece.getViewTypeCount();
		}
		// Never below 1, also when no pieces have been added.
		return Math.max(total, 1);
	}

	@Override
	public int getItemViewType(int position) {
		int typeOffset = 0;
		for (ListAdapter piece : mPieces) {
			int size = piece.getCount();
			if (position < size) {
				int type = piece.getItemViewType(position);
				// Types are shifted by the type counts of the pieces before: with pieces of 2 and
				// 3 types, type 1 of the second piece becomes 3. Negative types such as
				// IGNORE_ITEM_VIEW_TYPE pass through unshifted so they keep their meaning.
				return type < 0 ? type : typeOffset + type;
			}
			position -= size;
			typeOffset += piece.getViewTypeCount();
		}
		return IGNORE_ITEM_VIEW_TYPE;
	}

	/**
	 * Always false so the list asks isEnabled per row, which lets views added with addView(view)
	 * stay unclickable.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		for (ListAdapter piece : mPieces) {
			int size = piece.getCount();
			if (position < size) {
				return piece.isEnabled(position);
			}
			position -= size;
		}
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		for (ListAdapter piece : mPieces) {
			int size = piece.getCount();
			if (position < size) {
				return piece.getView(position, convertView, parent);
			}
			position -= size;
		}
		return null;
	}

	/**
	 * Wraps one fixed view as a one-row adapter; getView hands back that same view every time and
	 * ignores convertView. Each instance adds one view type through BaseAdapter's default count of
	 * 1.
	 */
	private static class SingleViewAdapter extends BaseAdapter {
		private final View mView;
		private final boolean mEnabled;

		SingleViewAdapter(View view, boolean enabled) {
			mView = view;
			mEnabled = enabled;
		}

		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public Object getItem(int position) {
			return mView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return mEnabled;
		}

		@Override
		public boolean isEnabled(int position) {
			return mEnabled;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return mView;
		}
	}
}
