package com.priritec.peldarel.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.priritec.common.ui.widget.InlineText;
import com.peldarel.merchant.android.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Adapter over a list of titles with a parallel list of texts read by the same position. At most
 * one row, the one equal to mTogglePos, is shown expanded.
 */
public class CollapsibleArrayListAdapter extends BaseAdapter {

	private Context mContext;
	private List<String> mTexts;
	private List<String> mTitles;
	
	/**
	 * To toggle the state of the view. If current position is
	 * equal to {@code mTogglePos} then view states will be 
	 * expanded else it will have collapsed state.
	 * 
	 * Initially -1, meaning no view is expanded.
	 */
	private int mTogglePos = -1;
	
	/**
	 * Leaves the titles and texts null, so setDataSets must run before the list asks for getCount.
	 */
	public CollapsibleArrayListAdapter(Context context) {
		mContext = context;
	}
	
	public CollapsibleArrayListAdapter(Context context, String[] titles, String text) {
		mContext = context;
		mTitles = Arrays.asList(titles);
		mTexts = Collections.nCopies(titles.length, text);
	}

	@Override
	public int getCount() {
		// The row count follows the titles alone, so mTexts needs at least as many entries,
		// because getView reads both lists by position.
		return mTitles.size();
	}

	@Override
	public Object getItem(int position) {
		return mTitles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		
		InlineText it;
		
		if(v==null){
			LayoutInflater inflater = LayoutInflater.from(mContext);
			it = (InlineText) inflater.inflate(R.layout.li_collapsible, null);
		}else{
			it = (InlineText) v;
		}
			SpannableString ss = SpannableString.valueOf(mTitles.get(position));
			ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(), 0);  //make title bold
			
			it.setTitle(ss);
			String text = mTexts.get(position);
			it.setDesc(text);
			
			//Toggle state when there is expanded state.
			if(position==mTogglePos)
				it.setExpanded(true);
			else
				it.setExpanded(false);
		
		return it;
	}

	/**
	 * Toggle view state to expanded state.
	 * 
	 * @param position the view position to be expanded.
	 */
	public void toggle(int position) {
		// Only one position is expanded at a time. Any value outside 0..getCount()-1, such as the
		// initial -1, collapses every row.
		mTogglePos=position;
		notifyDataSetChanged();
	}
	
	public void setDataSets(String[] titles, String[] texts){
		// Arrays.asList wraps the given arrays rather than copying them, so later writes into
		// those arrays show up on the next redraw.
		mTitles = Arrays.asList(titles);
		mTexts = Arrays.asList(texts);
		notifyDataSetChanged();
	}
}
