/*
 * Backs one grid page of bookmarks, showing the slice of the shared GridItem list that starts at
 * the page's offset and holds at most the page's item count. Each cell loads its icon from the
 * item's image path through the Universal Image Loader singleton. If loading fails, the cell
 * labels the square with up to two initials of the display name instead. The icon and delete views
 * are tagged with their GridItem and share one click handler, which passes image clicks and delete
 * clicks to the registered listener.
 */
package com.priritec.peldarel.ui.phone.gridbookmark;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritec.common.ui.widget.SquareImageView;
import com.priritec.peldarel.ui.phone.gridmenu.GridItem;
import com.peldarel.merchant.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;

import java.util.ArrayList;

public class GridBookmarkPageAdapter extends BaseAdapter implements View.OnClickListener {
		
	private ArrayList<GridItem> mTopicList;
	private int mImageOffset = 0;
	private int mImageCount = -1;	
	private int mNumTopics = 0;
	
	private int rowHeight = 0;
	private Context mContext;
	
	private ImageLoader imageLoader;
	
	private OnMenuItemListener mListener;	
	
	public interface OnMenuItemListener {
		public void onMenuItemClick(View view);
		public void onMenuItemDelete(View view);
	}	
	
	public GridBookmarkPageAdapter(Activity context, ArrayList<GridItem> topicList, int imageOffset, int imageCount, int rowHeight) {
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.showImageForEmptyUri(R.drawable.ic_transparent)
				.showImageOnFail(R.drawable.ic_transparent)
				.build();
		// Configures the shared loader singleton on every adapter construction; empty or failed
		// URIs show a transparent drawable.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).defaultDisplayImageOptions(options).build();
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();
		// set true to see debug logs
		L.writeLogs(false);
		
	    mTopicList = topicList;
	    mContext = context;
		mImageOffset = imageOffset;
		mImageCount = imageCount;
		// A null list counts as zero topics.
		mNumTopics = mTopicList != null ? mTopicList.size() : 0;		
		this.rowHeight = rowHeight;
	}
	
	@Override
	public int getCount() {
		// Caps the count at the end of the list: with 26 topics and 12 per page, offset 24 gives
		// 26 - 24 = 2, and offset 12 gives 12.
		return mImageOffset + mImageCount >= mNumTopics ? mNumTopics - mImageOffset : mImageCount;
	}
	
	@Override
	public GridItem getItem(int position) {
		return mTopicList.get(mImageOffset + position);
	}	

	@Override
	public long getItemId(int position) {
		// Ids are absolute indexes into the full list, while positions are relative to the page;
		// position 3 on the page starting at 12 has id 15.
		return mImageOffset + position;
	}
	
	public void setOnMenuItemListener(OnMenuItemListener l) {
		mListener = l;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {	
		ViewHolder holder = null;
		
		int totalCount = mTopicList.size();
		if (convertView == null) {
			convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.v_griditem_bookmark, null);
			// A holder is created only for a newly inflated view and is stored as its tag at the
			// end of this method.
			holder = new ViewHolder();
			holder.imgGridItem = (SquareImageView)convertView.findViewById(R.id.imgGridItem);
			holder.txtGridItem = (TextView)convertView.findViewById(R.id.txtGridItem);
			holder.icnBookmark = (ImageView)convertView.findViewById(R.id.icnStar);
			holder.icnRemove = (ImageView)convertView.findViewById(R.id.icnDelete);
		}
		else {
			// Recycled views carry the holder they were given when first inflated.
			holder = (ViewHolder)convertView.getTag();
		}
		
		if (holder != null) {
			int pos = mImageOffset + position;
			// Clamps the absolute index into the list's range, so 30 becomes 25 with 26 items.
			pos = pos < 0? 0: pos >= totalCount? totalCount -1 : pos;
			final GridItem g = mTopicList.get(pos);
			// Stores the absolute index on the item, which GridBookmarkCurFragment later reads as
			// the clicked position.
			g.setPosition(pos);
			imageLoader.displayImage(g.getImagePath(), holder.imgGridItem, new SimpleImageLoadingListener() {
				// On failure the square shows the display name's initials in place of an image.
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					((SquareImageView) view).setLabel(extractFirstCharacter(g.getDispName()));
				};
				
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) 
				{
					((SquareImageView) view).setImageBitmap(loadedImage);
				};
			});
			holder.txtGridItem.setText(g.getDispName());
			
			int rowId = 0;
			if (position > mContext.getResources().getInteger(R.integer.num_cols)) {
				rowId = (position / mContext.getResources().getInteger(R.integer.num_rows) != 0) ? (position / mContext.getResources().getInteger(R.integer.num_rows))
						+ (position % mContext.getResources().getInteger(R.integer.num_rows)) : 
						(position / mContext.getResources().getInteger(R.integer.num_rows));
				rowId = rowId % getCount();
			}
			else {
				rowId = position % getCount();
			}
			
			holder.imgGridItem.setOnClickListener(this);
			// The item is attached to each clickable view so listeners can recover it from the
			// view alone.
			holder.imgGridItem.setTag(g);
			
			holder.icnRemove.setOnClickListener(this);
			holder.icnRemove.setTag(g);
		}
		convertView.setTag(holder);
		return convertView;
	}
	
	class ViewHolder {
		SquareImageView imgGridItem;
		TextView txtGridItem;
		ImageView icnBookmark;
		ImageView icnRemove;
		
		public String getDescription() {
			return txtGridItem.getText().toString(); 
		}
	}
	
	@Override
	public void onClick(View view) {
		
		if (view == null) return;
		
		// Dispatches by view id; an image click is forwarded only when the view carries its item
		// tag.
		switch (view.getId()) {
			case R.id.icnDelete:
				if (mListener !=null) {
					mListener.onMenuItemDelete(view);
				}			
				break;
			case R.id.imgGridItem:
				if (view.getTag() != null) {
					if (mListener != null) {
						mListener.onMenuItemClick(view);
					}
				}

				break;
		}
	}
	
	private String extractFirstCharacter(String txt) {
		String txtFin = "";
		
        // Drops periods and commas and splits on single spaces; repeated spaces give empty pieces,
        // which are skipped.
        String[] matches = txt.replaceAll("[.,]", "").split(" ");
        for(String match: matches) {
             if (match.isEmpty()) continue;
             txtFin += match.charAt(0);
             // Stops after two letters: "St. John, Inc" becomes "St John Inc" and gives SJ, while
             // a single word gives one letter.
             if (txtFin.length() >= 2) break;
        }
        return txtFin;
	}

}
