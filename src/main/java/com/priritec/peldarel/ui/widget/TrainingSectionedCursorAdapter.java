/*
 * Binds training course cursor rows to sectioned collapsible views, showing a section header above
 * a row whenever its c_state value starts a new group. bindView copies columns into per-view char
 * buffers and decides the header by comparing with the previous row. It caches that decision per
 * position in mCellStates. The cache is recreated at the cursor's size on construction, on content
 * change and on cursor change, so old decisions are not reused for new data. toggle stores a
 * position and triggers a rebind.
 */
package com.priritec.peldarel.ui.widget;

import android.content.Context;
import android.database.CharArrayBuffer;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priritec.common.ui.widget.SectionedInlineDrawableView;
import com.peldarel.merchant.android.R;

public class TrainingSectionedCursorAdapter extends CursorAdapter {

  private static final int STATE_UNKNOWN = 0;

  private static final int STATE_SECTIONED_CELL = 1;

  private static final int STATE_REGULAR_CELL = 2;
  /**
   * Holds one entry per cursor row. Each entry stays STATE_UNKNOWN (0) until the first bind of
   * that position computes it.
   */
  private int[] mCellStates;
  private int mTogglePos = -1;

  static class ViewHolder {
    SectionedInlineDrawableView collapsibleView;
    CharArrayBuffer separator = new CharArrayBuffer(2),
    title = new CharArrayBuffer(128),
    desc = new CharArrayBuffer(64),
    date = new CharArrayBuffer(64),
            status = new CharArrayBuffer(8);
  }
  public TrainingSectionedCursorAdapter(Context context, Cursor cursor) {
    super(context, cursor, true);

    // A null cursor leaves the state array null until a cursor is supplied.
    mCellStates = cursor == null ? null : new int[cursor.getCount()];
  }

  @Override
  protected void onContentChanged() {
    super.onContentChanged();
    Cursor cursor = getCursor();
    // The row count may have changed, so the cache is rebuilt empty at the new size.
    mCellStates = cursor == null ? null : new int[cursor.getCount()];
  }

  /**
   * Scratch buffer for the previous row's c_state, shared by all binds.
   */
  private final CharArrayBuffer mBuffer = new CharArrayBuffer(128);

  @Override
  public void bindView(View view, Context context, Cursor cursor) {
    final ViewHolder vh = (ViewHolder) view.getTag();

	// The position is saved because the cursor is moved to the previous row and must be returned
	// here.
	final int position = cursor.getPosition();
    final int COL_0 = cursor.getColumnIndex("c_state");
    final int COL_1 = cursor.getColumnIndex("c_name");
    final int COL_2 = cursor.getColumnIndex("c_code");
    final int COL_3 = cursor.getColumnIndex("ca_date");
    final int COL_4 = cursor.getColumnIndex("ca_status");
    cursor.getColumnIndex("_count");
    cursor.copyStringToBuffer(COL_0, vh.separator);
    cursor.copyStringToBuffer(COL_1, vh.title);
    cursor.copyStringToBuffer(COL_2, vh.desc);
    cursor.copyStringToBuffer(COL_3, vh.date);
    cursor.copyStringToBuffer(COL_4, vh.status);

    // Show as separator if it's the 1st row
    // or if it differs from the previous row's.
    boolean separated = true;
    // Cached states skip the comparison; only unknown positions go through it.
    switch (mCellStates[position]) {
      case STATE_SECTIONED_CELL:
        separated = true;
        break;
      case STATE_REGULAR_CELL:
        separated = false;
        break;
      case STATE_UNKNOWN:
      default: {
        if (position == 0) {
          // The first row gets a header only when its c_state is non-empty.
          separated = vh.separator.sizeCopied > 0;
        } else {
          // The cursor is moved back one row to read its c_state and then returned, so the rest of
          // the bind and the adapter still see the row being bound.
          cursor.moveToPosition(position - 1);
          cursor.copyStringToBuffer(COL_0, mBuffer);
          separated = false;
          // No header if either value is empty. Values of different lengths differ. For
          // example, previous "A" and current "AB" differ, so a header is shown.
          if (mBuffer.sizeCopied > 0 && vh.separator.sizeCopied > 0) {
            separated = mBuffer.sizeCopied != vh.separator.sizeCopied;
            for (int j = 0; !separated && j < mBuffer.sizeCopied; j++) {
              if (mBuffer.data[j] != vh.separator.data[j]) {
                separated = true;
                break;
              }
            }
          }
          cursor.moveToPosition(position);
        }
        // Caches the result so later binds of this position reuse it.
        mCellStates[position] = separated ? STATE_SECTIONED_CELL : STATE_REGULAR_CELL;
      }
    }

    if (separated) {
      vh.collapsibleView.setSeperatorText(vh.separator.data, 0, vh.separator.sizeCopied);
      vh.collapsibleView.setSeperatorShown(true);
    } else {
      vh.collapsibleView.setSeperatorShown(false);
    }

    vh.collapsibleView.setTitle(vh.title.data, 0, vh.title.sizeCopied);
    vh.collapsibleView.setDesc(vh.desc.data, 0, vh.desc.sizeCopied);

    if(vh.status.sizeCopied > 0) {
      // The date is shown only when the status is non-empty, and it is cut to at most 10
      // characters; a 16-character value shows its first 10.
      vh.collapsibleView.setDate(vh.date.data, 0, Math.min(10, vh.date.sizeCopied));
    }else{
      vh.collapsibleView.setDate("");
    }
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    View view = LayoutInflater.from(context).inflate(
            R.layout.li_sectioned_collapsible_drawable, parent, false);
    ViewHolder vh = new ViewHolder();
    vh.collapsibleView = (SectionedInlineDrawableView) view;
    view.setTag(vh);
    return view;
  }

  @Override
  public void changeCursor(Cursor cursor) {
    super.changeCursor(cursor);

    // Resets the cache to the new cursor's row count, or to null when the cursor is null.
    mCellStates = cursor == null ? null : new int[cursor.getCount()];
  }

  /**
   * Stores the position in mTogglePos and asks the list to rebind its rows.
   */
  public void toggle(int pos) {
    mTogglePos = pos;
    notifyDataSetChanged();
  }

}
