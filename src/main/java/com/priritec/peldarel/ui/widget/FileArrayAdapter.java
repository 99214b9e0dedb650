/*
 * Lists the files in one directory under external storage and titles each row from the document
 * provider entry whose d_path matches the file name. mFiles is the list that getCount, getItem and
 * getView read, and reScan and the filter replace it with fresh scans, while the list given to the
 * superclass stays as passed in. In edit mode each row shows a delete button that plays a rotation
 * and then reports the file to the OnItemClickListener; otherwise the row shows an arrow.
 */
package com.priritec.peldarel.ui.widget;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritec.common.util.FileUtils;
import com.priritec.common.util.LogU;
import com.priritec.peldarel.provider.PeldarelContract;
import com.peldarel.merchant.android.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileArrayAdapter extends ArrayAdapter<File> implements Filterable {
    private static final String TAG = "FileArrayAdapter";

    private boolean mEditMode = false;
    private OnItemClickListener mListener;

    private int mResourceId;

    private LayoutInflater mInflater;
    private FileFilter mFileFilter;

    /**
     * Appended to the external storage root by plain concatenation, so it needs a leading
     * separator, e.g. "/docs".
     */
    String mPath;
    /**
     * Current rows; reScan and filter results replace it as a whole rather than editing it in
     * place.
     */
    List<File> mFiles;

    public FileArrayAdapter(Context context, int resourceId, List<File> items, String path) {
        super(context, resourceId, items);

        mFiles = items;
        mResourceId = resourceId;

        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mPath = path;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setEditMode(boolean editMode) {
        // Takes effect on the next getView; it does not notify, so visible rows change only after
        // notifyDataSetChanged.
        mEditMode = editMode;
    }

    @Override
    public int getCount() {
        // Counts mFiles rather than the superclass list, because filtering and rescans change only
        // mFiles.
        return mFiles.size();
    }

    @Override
    public File getItem(int i) {
        return mFiles.get(i);
    }

    @Override
    public int getPosition(File item) {
        // indexOf uses File.equals, which compares paths, so a new File for the same path is
        // found.
        return mFiles.indexOf(item);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        try {
            ViewHolder holder;
            if (convertView == null) {
                // A fresh view gets a fresh holder; the tag is set after binding, so reused views
                // store the same holder again.
                v = mInflater.inflate(mResourceId, null);
                holder = new ViewHolder();

                holder.text1 = (TextView) v.findViewById(R.id.li_horizontal_tv_text1);
                holder.text2 = (TextView) v.findViewById(R.id.li_horizontal_tv_text2);
                holder.hiddenText1 = (TextView) v.findViewById(R.id.li_horizontal_tv_hidden1);
                holder.img1 = (ImageView) v.findViewById(R.id.li_horizontal_iv_arrow);
                holder.btn1 = (ImageButton) v.findViewById(R.id.li_horizontal_ib_delete);


            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final File o = getItem(position);
            if (o != null) {
                final String fpath = o.getAbsolutePath();

                // the hidden file path
                holder.hiddenText1.setText(fpath);

                // show the document name if any
                Cursor cursor = getContext().getContentResolver().query(
                        PeldarelContract.Document.buildUri(),
                        new String[] {
                                "d_name",
                                "d_subtitle",
                                "d_path"
                        },
                        "d_path = ? OR d_path LIKE ? ESCAPE '\\'",
                        new String[] {
                                FileUtils.getPathFileName(fpath),
                                "%/" + escapeLike(FileUtils.getPathFileName(fpath))
                        }, "d_creation_date ASC,d_name ASC");
                // The query matches a d_path equal to the file name or ending in "/" plus the
                // file name, with "%" and "_" in the name taken literally.
                // The first row by creation date, then name, supplies the titles.
                if(cursor.moveToFirst()) {
                    holder.text1.setText(cursor.getString(cursor.getColumnIndex("d_name")));
                    holder.text2.setText(cursor.getString(cursor.getColumnIndex("d_subtitle")));
                } else {
                    holder.text1.setText("");
                    holder.text2.setText("");
                }
                // Closed right after reading, so each bind releases its own cursor.
                cursor.close();

                // Set again on every bind so a reused view reports the path and position of the
                // row it now shows.
                holder.btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_right);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Runs only when the rotation ends, so the listener hears of the
                                // delete after the animation, with the position captured at bind
                                // time.
                                LogU.d(TAG, "onClick> delete file " + fpath);

                                if (getOnItemClickListener() != null) {
                                    getOnItemClickListener().onItemDeleted(FileArrayAdapter.this, v, position, fpath);
                                }
                            }
                        });
                        v.startAnimation(animation);
                    }
                });

                // Exactly one of the arrow and the delete button is visible, chosen by edit mode.
                if (!mEditMode) {
                    holder.img1.setVisibility(View.VISIBLE);
                    holder.btn1.setVisibility(View.GONE);
                } else {
                    holder.img1.setVisibility(View.GONE);
                    holder.btn1.setVisibility(View.VISIBLE);
                }

            }

            v.setTag(holder);

            return v;
        } catch (Exception e) {
            // A failure while binding is only logged; the view is returned as far as it got, which
            // is null when there was no convertView and inflation failed.
            LogU.e("FileArrayAdapter", e);
        }

        return v;
    }

    private static String escapeLike(String s) {
        // Backslash is escaped first so the escapes added for % and _ are not doubled, e.g.
        // a_b%.pdf becomes a\_b\%.pdf, which LIKE with ESCAPE '\' matches literally.
        return s.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
    }

    @Override
    public Filter getFilter() {
        // Created once and then reused for every later filter request.
        if (mFileFilter == null)
            mFileFilter = new FileFilter();

        return mFileFilter;
    }

    public void reScan() {
        // Replaces mFiles without notifying, so the list on screen changes only after
        // notifyDataSetChanged.
        mFiles = scanFile();
    }

    private ArrayList<File> scanFile() {
        // With a root R and mPath "/docs" this opens R/docs.
        File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + mPath);
        // A missing or unreadable directory gives an empty list. File order is
        // whatever listFiles returns.
        File[] list = path.listFiles();
        if (list == null)
            return new ArrayList<File>();
        return new ArrayList<File>(Arrays.asList(list));
    }

    private class FileFilter extends Filter {

        /**
         * Replaced with a new list at the start of each run.
         */
        ArrayList<File> ff;

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs this on the UI thread after performFiltering, so mFiles is swapped and
            // the list notified on that thread.
            mFiles = (ArrayList<File>) results.values;
            notifyDataSetChanged();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter calls this on a worker thread. Each run rescans the directory instead of
            // narrowing the current list, so a shorter constraint can bring back files.
            FilterResults fr = new FilterResults();
            ff = new ArrayList<File>();

            if (constraint != null && constraint.toString().length() > 0) {
                // scanning dir
                ArrayList<File> fd = scanFile();

                // filter by search
                for (File file : fd) {
                    String filename = file.getAbsolutePath();

                    // Only the part after the last "/" is compared. Both it and the constraint
                    // are lowercased, so "Manual.pdf" matches "man" and "Man".
                    if (filename.substring(filename.lastIndexOf("/") + 1).toLowerCase().contains(constraint.toString().toLowerCase()))
                        ff.add(file);
                }

                fr.values = ff;
                fr.count = ff.size();
            } else {
                // An empty or null constraint rescans and shows all files.
                ArrayList<File> all = scanFile();
                fr.values = all;
                fr.count = all.size();
            }

            return fr;
        }
    }

    public interface OnItemClickListener {
        public void onItemDeleted(ArrayAdapter<File> adapter, View view, int position, String path);
    }

    class ViewHolder {
        TextView text1, text2, hiddenText1;
        ImageView img1;
        ImageButton btn1;
    }
}
