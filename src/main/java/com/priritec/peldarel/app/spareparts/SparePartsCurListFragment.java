/*
 * Shows spare parts from a content provider either as one flat list with a cart toggle per row, or
 * as a sectioned list of part-number, description and model matches. A plain search loads SP_ID
 * into mAdapter. A categorized search starts SP_PART_ID; its result starts SP_DESC_ID, whose
 * result starts SP_MODEL_ID, and only that last step installs mMergeAdapter and notifies the
 * listener. Cart selections live in mSelectedItemIds, read from shared preferences in onResume and
 * written back in onPause, while mCurrentBundle carries the keyword through the loader chain.
 */
package com.priritec.peldarel.app.spareparts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.common.util.ActivityHelper;
import com.priritec.common.util.LocaleHelper;
import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.widget.MergeAdapter;
import com.peldarel.merchant.android.R;

/**
 * The lint suppression covers the private constructor taking an ActivityHelper; an instance built
 * through the public no-argument constructor has mActivityHelper left null.
 */
@SuppressLint("ValidFragment")
public class SparePartsCurListFragment extends BaseSearchListFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final String TAG = "SparePartsCurListFragment";

    /**
     * Loader ids: SP_ID feeds the flat list, and the other three feed the sections of the merged
     * list.
     */
    private static final int SP_ID = 2001;
    private static final int SP_MODEL_ID = 2002;
    private static final int SP_PART_ID = 2003;
    private static final int SP_DESC_ID = 2004;

    private static final String EXTRA_KEYWORD = "kw";

    /**
     * Assigned only through createInstance.
     */
    ActivityHelper mActivityHelper;

    /**
     * Maps a part's _id to its in-cart flag; it stays null until onResume, so getSelectedItemSize
     * and the toggle binder rely on onResume having run.
     */
    SparseBooleanArray mSelectedItemIds;
    SimpleCursorAdapter mAdapter;

    MergeAdapter mMergeAdapter;
    SimpleCursorAdapter mAdapterModel;
    SimpleCursorAdapter mAdapterPart;
    SimpleCursorAdapter mAdapterDesc;

    SharedPrefHelper sharedPrefHelper;

    /**
     * Read once in onActivityCreated, with the literal text "null" as the default when no
     * preference is stored, and passed to every currency formatting call.
     */
    private String mCurrencyPos;

    /**
     * These four are overwritten by DescViewBinder for each row it binds, so the getters return
     * values from the most recently bound row, not from a selected row.
     */
    private String mStockStatus;
    private String mPartPrice;
    private String mPartNo;
    private String mPartDesc;

    /**
     * Created in onActivityCreated and reused for every filtered load, so the chained categorized
     * loaders all see the same keyword.
     */
    Bundle mCurrentBundle;

    private OnSearchEndCallbacks mSearchListener;

    public SparePartsCurListFragment() {
    }

    private SparePartsCurListFragment(ActivityHelper helper) {
        this.mActivityHelper = helper;
    }

    public static SparePartsCurListFragment createInstance(ActivityHelper helper) {
        return new SparePartsCurListFragment(helper);
    }

    public void setSearchEndListener(OnSearchEndCallbacks searchListener) {
        mSearchListener = searchListener;
    }

    /**
     * Counts only true values, because unchecking a toggle stores false instead of removing the
     * entry; e.g. {5:true, 9:false, 12:true} gives 2.
     */
    public int getSelectedItemSize() {
        int count = 0;
        for (int i = 0; i < mSelectedItemIds.size(); i++) {
            if (mSelectedItemIds.valueAt(i)) {
                count++;
            }
        }
        return count;
    }

    public String getPartDesc() {
        return mPartDesc;
    }

    public String getPartNo() {
        return mPartNo;
    }

    public String getPartPrice() {
        return mPartPrice;
    }

    /**
     * The binder replaces this value again the next time a price cell is bound.
     */
    public void setPartPrice(String price) {
        mPartPrice = price;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView lv = getListView();
        lv.setItemsCanFocus(false);
        // Cart selection is kept by the row toggle buttons in mSelectedItemIds, so the ListView's
        // own choice mode is off.
        lv.setChoiceMode(ListView.CHOICE_MODE_NONE);
        lv.setFastScrollEnabled(true);
        lv.setVerticalScrollBarEnabled(true);
        lv.setAnimationCacheEnabled(true);
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);

        mCurrentBundle = new Bundle();

        sharedPrefHelper = SharedPrefHelper.getInstance(getActivity());

        mCurrencyPos = sharedPrefHelper.getString("currency_position", "null");

        setSearchBoxHint(getResources().getString(R.string.text_sp_hint));
        // The flat adapter starts with no cursor until the SP_ID load arrives; the _id column is
        // bound to the cart toggle, which DescViewBinder handles instead of the default binding.
        mAdapter = new SimpleCursorAdapter(getActivity(), R.layout.li_horizontal_drawable_sp, null,
                new String[] {
                        "sp_desc", "sp_part_no",
                        "sp_stock", "sp_price",
                        "_id"
                }, new int[] {
                        R.id.li_horizontal_tv_text1, R.id.li_horizontal_tv_text1_1,
                        R.id.li_horizontal_tv_text1_2, R.id.li_horizontal_tv_text2,
                        R.id.li_horizontal_tb_cart
                }, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        mAdapter.setViewBinder(new DescViewBinder());

        // Sections are added as header then adapter, in the order part number, description, model,
        // and appear in that order in the merged list.
        mMergeAdapter = new MergeAdapter();

        LayoutInflater inf = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the merge adapter supplies it as a standalone row.
        View headerView = inf.inflate(R.layout.v_separator_spare_parts_num, null);
        mMergeAdapter.addView(headerView);
        mAdapterPart = new SimpleCursorAdapter(getActivity(),
                R.layout.li_horizontal_drawable_single_title1, null, new String[] {
                        "sp_part_no",
                        "_id"
                }, new int[] {
                        R.id.li_horizontal_tv_text1, R.id.li_horizontal_tv_hidden1
                }, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        mMergeAdapter.addAdapter(mAdapterPart);

        headerView = inf.inflate(R.layout.v_separator_spare_parts_desc, null);
        mMergeAdapter.addView(headerView);
        mAdapterDesc = new SimpleCursorAdapter(getActivity(),
                R.layout.li_horizontal_drawable_single_title1, null, new String[] {
                        "sp_desc", "_id"
                }, new int[] {
                        R.id.li_horizontal_tv_text1, R.id.li_horizontal_tv_hidden1
                }, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        mMergeAdapter.addAdapter(mAdapterDesc);

        headerView = inf.inflate(R.layout.v_separator_spare_parts_model, null);
        mMergeAdapter.addView(headerView);
        mAdapterModel = new SimpleCursorAdapter(getActivity(),
                R.layout.li_horizontal_drawable_single_title1, null, new String[] {
                        "spc_model_name", "_id"
                }, new int[] {
                        R.id.li_horizontal_tv_text1, R.id.li_horizontal_tv_hidden1
                }, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        mMergeAdapter.addAdapter(mAdapterModel);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The saved cart is restored, and the categorized loaders are destroyed so stale sectioned
        // results are not redelivered. initLoader with null args then asks for the unfiltered flat
        // list.
        mSelectedItemIds = sharedPrefHelper.getSparseBooleanArray("sp_cart");
        setSearchBoxText("");
        destroyCategorizedLoaders();
        getLoaderManager().initLoader(SP_ID, null, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The cart is saved first, then the flat adapter is reinstated as the list adapter.
        sharedPrefHelper.putSparseBooleanArray("sp_cart", mSelectedItemIds);
        setListAdapter(mAdapter);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // For SP_ID, a null bundle or empty keyword yields the unfiltered URI. The three
        // categorized ids get a filtered URI only for a non-empty keyword. The list is hidden here
        // until onLoadFinished shows it again.
        Uri baseUri = null;
        setListShown(false);
        switch (id) {
            case SP_ID:
                if (args != null) {
                    String query = args.getString(EXTRA_KEYWORD);
                    if (TextUtils.isEmpty(query)) {
                        baseUri = PeldarelContract.SpareParts.buildUri();
                    } else {
                        baseUri = PeldarelContract.SpareParts.buildFilteredUri(query);
                    }
                } else {
                    baseUri = PeldarelContract.SpareParts.buildUri();
                }
                break;
            case SP_MODEL_ID:
                if (args != null) {
                    String query = args.getString(EXTRA_KEYWORD);
                    if (!TextUtils.isEmpty(query)) {
                        baseUri = PeldarelContract.SpareParts.buildFilteredModelUri(query);
                    }
                }
                break;
            case SP_PART_ID:
                if (args != null) {
                    String query = args.getString(EXTRA_KEYWORD);
                    if (!TextUtils.isEmpty(query)) {
                        baseUri = PeldarelContract.SpareParts.buildFilteredPartUri(query);
                    }
                }
                break;
            case SP_DESC_ID:
                if (args != null) {
                    String query = args.getString(EXTRA_KEYWORD);
                    if (!TextUtils.isEmpty(query)) {
                        baseUri = PeldarelContract.SpareParts.buildFilteredDescUri(query);
                    }
                }
                break;
        }

        // Every loader sorts by part number ascending.
        CursorLoader cursorLoader = new CursorLoader(getActivity(), baseUri, null, null, null,
                "sp_part_no ASC");
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // changeCursor closes the adapter's previous cursor. For keyword "abc", the part result is
        // stored and starts the description load, then the model load; only the model case
        // switches to the merged adapter.
        switch (loader.getId()) {
            case SP_MODEL_ID:
                mAdapterModel.changeCursor(data);
                setListAdapter(mMergeAdapter);
                if (mSearchListener != null) {
                    mSearchListener.onSearchCompleted(mMergeAdapter, getSearchBoxText(),
                            getSearchId());
                }
                break;
            case SP_PART_ID:
                mAdapterPart.changeCursor(data);

                startCursorLoader(SP_DESC_ID, mCurrentBundle, this);
                break;
            case SP_DESC_ID:
                mAdapterDesc.changeCursor(data);

                startCursorLoader(SP_MODEL_ID, mCurrentBundle, this);
                break;
            case SP_ID:
                mAdapter.changeCursor(data);
                setListAdapter(mAdapter);
                if (mSearchListener != null) {
                    mSearchListener.onSearchCompleted(mAdapter, getSearchBoxText(), getSearchId());
                }
                break;
        }
        // Runs after every load, including the intermediate part and description steps, before the
        // merged adapter is installed.
        setListShown(true);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Dropping each cursor here keeps the adapters from holding a cursor the loader is about
        // to close.
        switch (loader.getId()) {
            case SP_MODEL_ID:
                mAdapterModel.changeCursor(null);
                break;
            case SP_PART_ID:
                mAdapterPart.changeCursor(null);
                break;
            case SP_DESC_ID:
                mAdapterDesc.changeCursor(null);
                break;
            case SP_ID:
                mAdapter.changeCursor(null);
                break;
        }
    }

    /**
     * Replaces the selection map and redraws the flat list so each toggle rebinds against the new
     * map.
     */
    public void refreshSelectedItems(SparseBooleanArray mSelectedItemIds) {
        this.mSelectedItemIds = mSelectedItemIds;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Repeats the search with whatever text is currently in the search box.
     */
    public void performSearchAction(int category) {
        performSearchAction(category, getSearchBoxText());
    }

    @Override
    public void performSearchAction(int category, CharSequence keyword) {
        setSearchId(category);
        // Destroying the categorized loaders stops a pending chain from later replacing the flat
        // result with the merged adapter. An empty keyword passes null args, which means
        // unfiltered; the old keyword left in mCurrentBundle is not used then.
        destroyCategorizedLoaders();
        if (!TextUtils.isEmpty(keyword.toString())) {
            mCurrentBundle.putString(EXTRA_KEYWORD, keyword.toString());
            startCursorLoader(SP_ID, mCurrentBundle, this);
        } else
            startCursorLoader(SP_ID, null, this);
    }

    /**
     * No loaders are destroyed here, since startCursorLoader restarts the part loader with the new
     * bundle. An empty or null keyword falls back to the unfiltered flat list.
     */
    public void performCategorizedSearchAction(int category, CharSequence keyword) {
        setSearchId(category);
        if (!TextUtils.isEmpty(keyword)) {
            mCurrentBundle.putString(EXTRA_KEYWORD, keyword.toString());
            startCursorLoader(SP_PART_ID, mCurrentBundle, this);
        } else
            startCursorLoader(SP_ID, null, this);
    }

    private void destroyCategorizedLoaders() {
        getLoaderManager().destroyLoader(SP_PART_ID);
        getLoaderManager().destroyLoader(SP_DESC_ID);
        getLoaderManager().destroyLoader(SP_MODEL_ID);
    }

    /**
     * initLoader on an existing id would reuse the old loader and ignore the new args, so an
     * existing loader is restarted instead.
     */
    private void startCursorLoader(int id, Bundle args, LoaderManager.LoaderCallbacks<Cursor> callback) {
        if (getLoaderManager().getLoader(id) == null) {
            getLoaderManager().initLoader(id, args, callback);
        } else {
            getLoaderManager().restartLoader(id, args, callback);
        }
    }

    /**
     * Binds flat-list rows: the cart toggle, the description and part number, a coloured stock
     * label, and a currency-formatted price.
     */
    private class DescViewBinder implements SimpleCursorAdapter.ViewBinder {

        /**
         * Obtained when the binder is constructed in onActivityCreated.
         */
        LocaleHelper locale = LocaleHelper.getInstance(getActivity());

        @Override
        public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
            // Called once per mapped column, so the row's _id is read again for each cell.
            final int idx = cursor.getColumnIndex("_id");
            final int id = cursor.getInt(idx);
            // ToggleButton is itself a TextView, so it must be tested before the TextView branch
            // or the _id value would be written as its text.
            if (view instanceof ToggleButton) {
                final ToggleButton tb = (ToggleButton) view;
                // Rows are recycled, so the listener is replaced on every bind, and it captures
                // this row's id.
                tb.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Unchecking stores false rather than removing the entry;
                        // getSelectedItemSize counts only true entries.
                        mSelectedItemIds.put(id, tb.isChecked());
                        LogU.d(TAG,
                                "tButton click idx,id>" + idx + "," + id + "," + tb.isChecked());
                    }
                });
                tb.setText("");
                // An id missing from the map reads as false, so new parts start unchecked.
                tb.setChecked(mSelectedItemIds.get(id));

                return true;
            }

            if (view instanceof TextView) {
                String col_name = cursor.getColumnName(columnIndex);
                TextView tv = (TextView) view;
                if ("sp_desc".equalsIgnoreCase(col_name)) {
                    mPartDesc = cursor.getString(columnIndex);
                    tv.setText(mPartDesc);
                    return true;
                } else if ("sp_part_no".equalsIgnoreCase(col_name)) {
                    mPartNo = cursor.getString(columnIndex);
                    tv.setText(mPartNo);
                    return true;
                } else if ("sp_stock".equalsIgnoreCase(col_name)) {
                    mStockStatus = cursor.getString(columnIndex);
                    tv.setVisibility(View.VISIBLE);
                    // Each known status string sets a colour and a label; any other value,
                    // including null, shows text_empty.
                    if ("no_stock".equalsIgnoreCase(mStockStatus)) {
                        tv.setTextColor(getResources().getColor(R.color.body_text_red));
                        tv.setText(R.string.no_stock);
                    } else if ("low_stock".equalsIgnoreCase(mStockStatus)) {
                        tv.setTextColor(getResources().getColor(R.color.body_text_orange));
                        tv.setText(R.string.low_stock);
                    } else if ("available".equalsIgnoreCase(mStockStatus)) {
                        tv.setTextColor(getResources().getColor(R.color.body_text_green));
                        tv.setText(R.string.available);
                    } else if ("obselete".equalsIgnoreCase(mStockStatus)) {
                        tv.setTextColor(getResources().getColor(R.color.body_text_gray));
                        tv.setText(R.string.obselete);
                    } else
                        tv.setText(R.string.text_empty);
                    return true;
                } else if ("sp_price".equalsIgnoreCase(col_name)) {
                    // Commas are stripped before parsing, so "1,234.50" becomes 1234.5 and uses
                    // the numeric formatter. A value that fails to parse, such as "N/A" or null,
                    // falls to the catch and is formatted through the overload that takes a
                    // string.
                    mPartPrice = cursor.getString(columnIndex);
                    try {
                        mPartPrice = mPartPrice.replace(",", "");
                        Double price = Double.parseDouble(mPartPrice);
                        tv.setText(locale.getFormattedCurrency(mCurrencyPos, price.doubleValue()));
                    } catch (Exception e) {
                        tv.setText(locale.getFormattedCurrency(mCurrencyPos, mPartPrice));
                    }
                    return true;
                }
            }
            // Returning false lets SimpleCursorAdapter apply its default binding to any other
            // column or view.
            return false;
        }

    }

    /**
     * Called when a search finishes, with the adapter just installed, the search box text and the
     * category id set for that search.
     */
    public interface OnSearchEndCallbacks {
        public void onSearchCompleted(ListAdapter adapter, String keyword, int category);
    }
}
