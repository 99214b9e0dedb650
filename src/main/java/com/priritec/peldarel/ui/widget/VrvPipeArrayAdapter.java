/*
 * Shows column-wise string arrays as rows, where each array is a column and each index is a row. A
 * row shows the first title column, the second title column with a unit label appended, and the
 * content column. The constructor pads missing columns with zero text. getCount uses the length of
 * column 0, so every shown column must be at least that long. getTitle, getDesc and setDesc read
 * or write the second title and content columns by row.
 */
package com.priritec.peldarel.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldarel.merchant.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VrvPipeArrayAdapter extends BaseAdapter {
    public static final int COL_TITLE1 = 0;
    public static final int COL_TITLE2 = COL_TITLE1 + 1;
    public static final int COL_CONTENT = COL_TITLE2 + 1;
    /**
     * The unit column is index 3. Padding stops at the content column, so this column exists only
     * when a fourth array is passed.
     */
    public static final int COL_UNIT = COL_CONTENT + 1;
    private Context mContext;
    private List<String[]> mMenuItems;

    public VrvPipeArrayAdapter(Context context, String[]... dataSets) {
        this.mContext = context;
        for (String[] aDataSet : dataSets) {
            getMenuItems().add(aDataSet);
        }

        // With fewer than three columns, columns of text_zero, as long as column 0, are added up to
        // the content column. For example, two arrays of 4 entries get a third array of 4 zeros as
        // the content column. At least one array must be passed.
        while (getMenuItems().size() <= COL_CONTENT) {
            // With fewer than three columns, columns of text_zero as long as column 0 are added up
            // to the content column. For example, two arrays of 4 entries get a third array of 4
            // zeros. At least one array must be passed.
            String[] unit = new String[getMenuItems().get(0).length];
            Arrays.fill(unit, mContext.getResources().getString(R.string.text_zero));
            getMenuItems().add(unit);
        }
    }

    public List<String[]> getMenuItems() {
        // The list is created on first use, so the constructor can add columns through this
        // getter.
        if (mMenuItems == null) {
            mMenuItems = new ArrayList<>();
        }
        return mMenuItems;
    }

    public void setMenuItems(int pos, String[] aDataSets) {
        // Replaces a whole column. The position must already exist, or List.set throws
        // IndexOutOfBoundsException.
        getMenuItems().set(pos, aDataSets);
    }

    @Override
    public int getCount() {
        return mMenuItems.get(0).length;
    }

    @Override
    public Object getItem(int position) {
        return mMenuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView tv1, tv2, tv3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        ViewHolder holder;
        // Child views are looked up once per inflated row and kept in the tag for recycled rows.
        if (convertView == null) {
            LayoutInflater inflater =
                    LayoutInflater.from(mContext);
            v = inflater.inflate(R.layout.li_horizontal_refrigerator_vrv_iii, parent, false);
            holder = new ViewHolder();
            holder.tv1 = (TextView) v.findViewById(R.id.li_horizontal_tv_text1);
            holder.tv2 = (TextView) v.findViewById(R.id.li_horizontal_tv_text2);
            holder.tv3 = (TextView) v.findViewById(R.id.li_horizontal_tv_text3);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }

        if (mMenuItems.size() > 0 && mMenuItems.get(COL_TITLE1).length > 0)
            holder.tv1.setText(mMenuItems.get(COL_TITLE1)[position]);
        // The second title is followed by a space and the unit text; for example, "12" shows as
        // "12 " plus text_force_si.
        if (mMenuItems.size() > COL_TITLE2 && mMenuItems.get(COL_TITLE2).length > 0)
            holder.tv2.setText(mMenuItems.get(COL_TITLE2)[position] + " " + mContext.getResources().getString(R.string.text_force_si));
        if (mMenuItems.size() > COL_CONTENT && mMenuItems.get(COL_CONTENT).length > 0)
            holder.tv3.setText(mMenuItems.get(COL_CONTENT)[position]);

        return v;
    }

    public String getTitle(int position) {
        return mMenuItems.get(COL_TITLE2)[position];
    }

    public void setDesc(int position, String desc) {
        // Writes into the content column array in place and does not notify, so the row updates on
        // its next bind.
        mMenuItems.get(COL_CONTENT)[position] = desc;
    }

    public String getDesc(int position) {
        return mMenuItems.get(COL_CONTENT)[position];
    }
}
