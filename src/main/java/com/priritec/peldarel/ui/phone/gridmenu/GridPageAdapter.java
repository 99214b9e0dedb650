/*
 * Supplies the buttons for one grid page: a window of at most mImageCount items starting at
 * mImageOffset in the shared topic list. Each cell shows an icon loaded by Universal Image Loader
 * and the item's display name. While the icon loads, the cell shows a text label of the name's
 * initials. If the load fails or there is no icon URL, the label shows the short name instead. A
 * bookmark marker appears when the item is marked. The clicked image view carries its GridItem as
 * the tag, and clicks pass to the listener set on this adapter.
 */
package com.priritec.peldarel.ui.phone.gridmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritec.common.ui.widget.SquareImageView;
import com.peldarel.merchant.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;

import java.util.ArrayList;

public class GridPageAdapter extends BaseAdapter implements android.view.View.OnClickListener {
    private Context mContext;
    private ArrayList<GridItem> mTopicList;
    /**
     * mImageOffset is the list index of this page's first item, mImageCount is the most items the
     * page may show, and mNumTopics is the list size captured at construction.
     */
    private int mImageOffset = 0;
    private int mImageCount = -1;
    private int mNumTopics = 0;
    private int rowHeight = 0;
    private OnMenuItemListener mListener;
    private ImageLoader imageLoader;

    public GridPageAdapter(Activity context, ArrayList<GridItem> topics, int imageOffset,
            int imageCount, int rowHeight) {

        // Icons are cached in memory, and both an empty URI and a failed load show the transparent
        // drawable.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .showImageForEmptyUri(R.drawable.ic_transparent)
                .showImageOnFail(R.drawable.ic_transparent).build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options).build();

        // init is called on the shared ImageLoader singleton every time an adapter is built; the
        // library keeps its first configuration and ignores later init calls.
        ImageLoader.getInstance().init(config);

        imageLoader = ImageLoader.getInstance();
        // Turns off the image library's logging.
        L.writeLogs(false);

        mTopicList = topics;
        mContext = context;
        mImageOffset = imageOffset;
        mImageCount = imageCount;
        // A null list counts as zero topics.
        mNumTopics = (mTopicList == null) ? 0 : mTopicList.size();
        this.rowHeight = rowHeight;
    }

    @Override
    public int getCount() {
        // When the window runs past the end of the list, only the rest is shown. Offset 18 with
        // count 9 over 20 topics gives 2; offset 0 gives 9.
        return ((mImageOffset + mImageCount) >= mNumTopics) ? (mNumTopics - mImageOffset )
                : mImageCount;
    }

    @Override
    public GridItem getItem(int position) {
        // Converts a page position into an index in the whole list.
        return mTopicList.get(mImageOffset + position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the absolute list index, not the row id.
        return mImageOffset + position;
    }

    public void setOnMenuItemListener(OnMenuItemListener listener) {
        mListener = listener;
    }

    public interface OnMenuItemListener {
        void onMenuItemClick(View v);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder hold;
        int mMaxTopic = mTopicList.size();
        // A new cell is inflated and its views cached in a holder; recycled cells reuse the holder
        // stored as their tag.
        if (convertView == null) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.v_griditem,
                    null);
            hold = new ViewHolder();
            hold.imgGridItem = (SquareImageView) convertView.findViewById(R.id.imgGridItem);
            hold.txtGridItem = (TextView) convertView.findViewById(R.id.txtGridItem);
            hold.icnBookmark = (ImageView) convertView.findViewById(R.id.icnBookmark);
        } else {
            hold = (ViewHolder) convertView.getTag();
        }

        if (hold != null) {
            // Clamp the index into the topic list
            int imageIndex = mImageOffset + position;
            if (imageIndex < 0) {
                imageIndex = 0;
            }
            if (imageIndex >= mMaxTopic) {
                imageIndex = mMaxTopic - 1;
            }
            final GridItem item = mTopicList.get(imageIndex);
            // Records the absolute index on the shared item; GridMenuCurFragment reports it as the
            // click position.
            item.setPosition(imageIndex);
            // An item with a non-empty image URL starts a load; the image path must not be null.
            if (item.getImagePath().length() > 0) {
                // The initials stay visible until the load finishes or fails.
                hold.imgGridItem.setLabel(extractFirstCharacter(item.getDispName()));
                imageLoader.displayImage(item.getImagePath(),
                        hold.imgGridItem, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingFailed(String imageUri, View view,
                                    FailReason failReason) {
                                ((SquareImageView) view).setLabel(item.getShortName());
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view,
                                    Bitmap loadedImage) {
                                ((SquareImageView) view).setLabel("");
                                ((ImageView) view).setImageBitmap(loadedImage);
                            }
                        });

            } else {
                // Cancelling stops a pending load started for the cell's previous item, which
                // would otherwise overwrite the placeholder on this recycled view.
                imageLoader.cancelDisplayTask(hold.imgGridItem);
                hold.imgGridItem.setImageResource(R.drawable.ic_transparent);
                hold.imgGridItem.setLabel(item.getShortName());
            }
            hold.txtGridItem.setText(item.getDispName());

            int tmpCol = 0;
            int count = getCount();
            if (position > mContext.getResources().getInteger(R.integer.num_cols)) {
                tmpCol = position % mContext.getResources().getInteger(R.integer.num_rows);
                tmpCol = ((position / mContext.getResources().getInteger(R.integer.num_rows)) != 0) ?
                        (position / mContext.getResources().getInteger(R.integer.num_rows))
                        + tmpCol
                                : (position / mContext.getResources().getInteger(R.integer.num_rows));
                tmpCol = tmpCol % count;
            } else {
                tmpCol = position % count;
            }

            // The item is stored on the image view so that onClick and the fragment can recover it
            // from the clicked view.
            hold.imgGridItem.setOnClickListener(this);
            hold.imgGridItem.setTag(item);

            // Visibility is set in both branches because a recycled cell may still show the marker
            // of its previous item.
            if (item.isMarked()) {
                hold.icnBookmark.setVisibility(View.VISIBLE);
            } else {
                hold.icnBookmark.setVisibility(View.GONE);
            }
        }
        // Keeps the holder on the view so the next getView call can reuse it.
        convertView.setTag(hold);
        return convertView;
    }

    class ViewHolder {
        SquareImageView imgGridItem;
        TextView txtGridItem;
        ImageView icnBookmark;

        /**
         * Returns the text currently shown under the icon.
         */
        public String getDescription() {
            return txtGridItem.getText().toString();
        }
    }

    @Override
    public void onClick(View v) {
        // Views without a GridItem tag are ignored.
        if (v != null && v.getTag() != null) {
            if (mListener != null) {
                mListener.onMenuItemClick(v);
            }
        }
    }

    /**
     * Removes periods and commas, splits on single spaces, and joins the first letters of up to
     * two non-empty words. "St. John, Bank" becomes "SJ", and empty pieces from doubled spaces are
     * skipped.
     */
    private String extractFirstCharacter(String str) {
        str = str.replaceAll("[.,]", "");
        String[] arr = str.split(" ");
        String ret = "";
        for (String string : arr) {
            if (string.isEmpty()) {
                continue;
            }
            ret += string.charAt(0);
            if (ret.length() >= 2) {
                break;
            }
        }
        return ret;
    }
}
