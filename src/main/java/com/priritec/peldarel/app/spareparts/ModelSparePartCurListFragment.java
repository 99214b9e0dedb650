/*
 * Lists spare parts, either all of them or those of the category in mViewToken, each with a toggle
 * that records the part id in a selection array persisted under the "msp_cart" preference key, the
 * key the cart list also reads. A search runs in two steps: the category filter loader runs first,
 * and when it finishes it starts the part-name filter with the same keyword bundle. The merged
 * adapter of category and part rows is shown, and the OnSearchEndCallbacks listener is called,
 * only after that second step. An empty search text goes back to the plain list loader. onPause
 * saves the selection and puts the plain parts adapter back on the list.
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
import com.priritec.peldarel.ui.widget.ModelCatCurListAdapter;
import com.peldarel.merchant.android.R;

/**
 * The lint check for fragments with a non-default constructor is suppressed because instances
 * are built through createInstance with an ActivityHelper.
 */
@SuppressLint("ValidFragment")
public class ModelSparePartCurListFragment extends BaseSearchListFragment implements
        LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Used by the framework on recreation; mActivityHelper then stays null.
     */
    public ModelSparePartCurListFragment() {
    }

    private ModelSparePartCurListFragment(ActivityHelper helper) {
        mActivityHelper = helper;
    }

    public static ModelSparePartCurListFragment createInstance(ActivityHelper helper) {
        return new ModelSparePartCurListFragment(helper);
    }

    public void setSearchEndListener(OnSearchEndCallbacks mSearchListener) {
        this.mSearchListener = mSearchListener;
    }

    public interface OnSearchEndCallbacks {
        void onSearchCompleted(ListAdapter adapter, String searchText, int searchId);
    }

    public int getSelectedItemSize() {
        return getSelectedItemIds().size();
    }

    /**
     * Loaded from preferences on first use and then kept in memory; toggle clicks change this
     * array, and onPause writes it back.
     */
    public SparseBooleanArray getSelectedItemIds() {
        if (mSelectedItemIds == null) {
            mSelectedItemIds = getSharedPrefHelper().
                    getSparseBooleanArray("msp_cart");
        }
        return mSelectedItemIds;
    }

    public SharedPrefHelper getSharedPrefHelper() {
        if (sharedPrefHelper == null) {
            sharedPrefHelper = SharedPrefHelper.getInstance(getActivity());
        }

        return sharedPrefHelper;
    }
    public String getPartDesc() {
        return mPartDesc;
    }

    public String getPartName() {
        return mPartName;
    }

    /**
     * Holds the value from the row the binder bound most recently, not from a row the user picked;
     * the name and description getters work the same way.
     */
    public String getPartPrice() {
        return mPartPrice;
    }

    public void setPartPrice(String price) {
        mPartPrice = price;
    }

    public ModelCatCurListAdapter.ViewToken getViewToken() {
        return mViewToken;
    }

    public void setViewToken(ModelCatCurListAdapter.ViewToken view) {
        this.mViewToken = view;
    }

    /**
     * The ToggleButton test comes first because ToggleButton is itself a TextView and would
     * otherwise reach the text branch. Text views are matched by the bound column's name, so the
     * same binder serves both part adapters.
     */
    private class DescViewBinder implements SimpleCursorAdapter.ViewBinder {

        /**
         * Created along with the binder in onActivityCreated, when getActivity() is not null.
         */
        LocaleHelper locale = LocaleHelper.getInstance(getActivity());

        @Override
        public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
            final int idx = cursor.getColumnIndex("_id");
            final int id = cursor.getInt(idx);

            if (view instanceof ToggleButton) {
                final ToggleButton tb = (ToggleButton) view;
                // The listener is set again on every bind because list rows are reused; each new
                // listener captures the current row's id, so a click updates the part now shown.
                tb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getSelectedItemIds().put(id, tb.isChecked());
                        LogU.d(TAG, "tButton click idx,id>" + idx + "," + id + "," + tb.isChecked());
                    }
                });
                // hide the default toggle text
                tb.setText("");
                // Ids that are not in the selection read as false, so such rows start unchecked.
                tb.setChecked(getSelectedItemIds().get(id));
                return true;
            } else if (view instanceof TextView) {
                String name = cursor.getColumnName(columnIndex);
                TextView text = (TextView) view;

                if ("msp_desc".equalsIgnoreCase(name)) {
                    // Each text branch also stores its value in a field, overwriting what the row
                    // bound before left there.
                    mPartDesc = cursor.getString(columnIndex);
                    text.setText(mPartDesc);
                    return true;
                } else if ("msp_name".equalsIgnoreCase(name)) {
                    mPartName = cursor.getString(columnIndex);
                    text.setText(mPartName);
                    return true;
                } else if ("msp_price".equalsIgnoreCase(name)) {
                    mPartPrice = cursor.getString(columnIndex);
                    Double price;
                    try {
                        // Only commas are stripped, so "1,250.50" formats as 1250.5, while a price
                        // that carries a currency sign fails to parse and its raw text goes to the
                        // string form of getFormattedCurrency.
                        mPartPrice = mPartPrice.replace(",", "");
                        price = Double.parseDouble(mPartPrice);
                        text.setText(locale.getFormattedCurrency(mCurrencyPos, price.doubleValue()));
                    } catch (Exception ex) {
                        text.setText(locale.getFormattedCurrency(mCurrencyPos, mPartPrice));
                    }
                    return true;
                }
            }
            return false;
        }
    }

    private static final String TAG = "ModelSparePartCurListFragment";
    private static final String EXTRA_KEYWORD = "kw";

    /**
     * MSP_ID loads the plain list and the two filter ids are the two search steps; onCreateLoader,
     * onLoadFinished and onLoaderReset all switch on these ids.
     */
    private static final int MSP_ID = 2001;
    public static final int MSP_FILTER_CAT_ID = 2003;
    public static final int MSP_FILTER_MODEL_ID = 2004;

    SimpleCursorAdapter mAdapterItem;
    MergeAdapter mMergeAdapter;
    ModelCatCurListAdapter mAdapterCategory;
    SimpleCursorAdapter mAdapterModel;
    ActivityHelper mActivityHelper;

    private ModelCatCurListAdapter.ViewToken mViewToken = null;
    private String mPartPrice;
    private String mPartDesc;
    private String mPartName;
    /**
     * A single bundle shared by both search loaders, so the part-name step reuses the keyword the
     * category step was started with.
     */
    Bundle mCurrentBundle;
    SparseBooleanArray mSelectedItemIds;
    private OnSearchEndCallbacks mSearchListener;
    String mCurrencyPos;
    SharedPrefHelper sharedPrefHelper;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = getListView();
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        listView.setFastScrollEnabled(true);
        listView.setVerticalScrollBarEnabled(true);
        listView.setAnimationCacheEnabled(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mCurrentBundle = new Bundle();

        // currency symbol position used for price formatting
        mCurrencyPos = getSharedPrefHelper().getString(
                "currency_position", "null");
        LayoutInflater inflater = (LayoutInflater)getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        setSearchBoxHint(getString(R.string.text_sp_hint));

        mAdapterItem = new SimpleCursorAdapter(getActivity(),
                R.layout.li_horizontal_drawable_sp,
                null,
                new String[] {"msp_name", "msp_desc", "msp_price", "_id"},
                new int[] {R.id.li_horizontal_tv_text1, R.id.li_horizontal_tv_text1_1, R.id.li_horizontal_tv_text2, R.id.li_horizontal_tb_cart},
                SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        mAdapterItem.setViewBinder(new DescViewBinder());

        // Setup MergeAdapter
        mMergeAdapter = new MergeAdapter();

        // model category
        View v = inflater.inflate(R.layout.v_separator_spare_parts_category, null);
        mMergeAdapter.addView(v);
        mAdapterCategory = new ModelCatCurListAdapter(getActivity(), null);
        mMergeAdapter.addAdapter(mAdapterCategory);

        // model
        v = inflater.inflate(R.layout.v_separator_spare_parts_model, null);
        mMergeAdapter.addView(v);
        mAdapterModel = new SimpleCursorAdapter(getActivity(),
                R.layout.li_horizontal_drawable_sp,
                null,
                new String[] {"msp_name", "msp_desc", "msp_price", "_id"},
                new int[] {R.id.li_horizontal_tv_text1, R.id.li_horizontal_tv_text1_1, R.id.li_horizontal_tv_text2, R.id.li_horizontal_tb_cart},
                SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        mAdapterModel.setViewBinder(new DescViewBinder());
        mMergeAdapter.addAdapter(mAdapterModel);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title comes from the category token only when one is set, and only then is
        // mActivityHelper used here.
        if (mViewToken != null) {
            mActivityHelper.setActionBarTitle(mViewToken.dispName);
        }
        // Reloads the plain list on each resume and clears the search box, so a search does not
        // carry over after leaving the screen.
        startCursorLoader(MSP_ID, null, this);

        clearSearchText();
    }

    @Override
    public void onPause() {
        super.onPause();
        getSharedPrefHelper().putSparseBooleanArray("msp_cart",
                getSelectedItemIds());

        // Puts the plain list back, so the merged search adapter does not stay on the list across
        // a pause.
        setListAdapter(mAdapterItem);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        setListShown(false);

        Uri uri = null;
        switch (id) {
            case MSP_ID:
                // With a category token the query is limited to that category's parts; otherwise
                // all parts are queried.
                if (mViewToken != null)
                    uri = PeldarelContract.ModelSparePart.buildCatUri(mViewToken.id);
                else
                    uri = PeldarelContract.ModelSparePart.buildUri();
                break;
            case MSP_FILTER_CAT_ID:
                if (args != null) {
                    // The keyword is read from the bundle under EXTRA_KEYWORD; when it is absent
                    // or empty, uri stays null.
                    String keyword = args.getString(EXTRA_KEYWORD);
                    if (!TextUtils.isEmpty(keyword)) {
                        uri = PeldarelContract.ModelSparePartCat.buildFilterUri(keyword);
                    }
                }
                break;
            case MSP_FILTER_MODEL_ID:
                if (args != null) {
                    String keyword = args.getString(EXTRA_KEYWORD);
                    if (!TextUtils.isEmpty(keyword)) {
                        uri = PeldarelContract.ModelSparePart.buildFilterNameUri(keyword);
                    }
                }
                break;
        }
        return new CursorLoader(getActivity(), uri, null, null, null, "msp_name ASC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case MSP_ID:
                mAdapterItem.changeCursor(data);
                setListAdapter(mAdapterItem);
                break;
            case MSP_FILTER_CAT_ID:
                mAdapterCategory.changeCursor(data);
                // The category step starts the part-name step instead of showing anything, so the
                // merged list appears only once both cursors are in place.
                startCursorLoader(MSP_FILTER_MODEL_ID, mCurrentBundle, this);
                break;
            case MSP_FILTER_MODEL_ID:
                mAdapterModel.changeCursor(data);
                // The listener receives the merged adapter along with the search text and the
                // search id that started this search.
                setListAdapter(mMergeAdapter);

                if (mSearchListener != null)
                    mSearchListener.onSearchCompleted(mMergeAdapter, getSearchBoxText(), getSearchId());

                break;
        }

        setListShown(true);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Each loader clears only its own adapter's cursor, so resetting one leaves the other
        // lists' rows in place.
        switch (loader.getId()) {
            case MSP_ID:
                mAdapterItem.changeCursor(null);
                break;
            case MSP_FILTER_CAT_ID:
                mAdapterCategory.changeCursor(null);
                break;
            case MSP_FILTER_MODEL_ID:
                mAdapterModel.changeCursor(null);
                break;
        }
    }

    /**
     * Keeps the given array itself rather than a copy, so later toggles write into the caller's
     * array; only the plain list adapter is told to redraw its toggles.
     */
    public void refreshSelectedItems(SparseBooleanArray selectedItemIds) {
        this.mSelectedItemIds = selectedItemIds;
        mAdapterItem.notifyDataSetChanged();
    }

    public void performSearchAction(int searchId) {
        performSearchAction(searchId, getSearchBoxText());
    }

    /**
     * setSearchId runs first, so the id later passed to onSearchCompleted belongs to this search.
     * A non-empty text is stored in the shared bundle and starts the category step; an empty text
     * reloads the plain list.
     */
    @Override
    public void performSearchAction(int searchId, CharSequence text) {
        setSearchId(searchId);
        if (!TextUtils.isEmpty(text.toString())) {
            mCurrentBundle.putString(EXTRA_KEYWORD, text.toString());
            startCursorLoader(MSP_FILTER_CAT_ID, mCurrentBundle, this);
        } else {
            startCursorLoader(MSP_ID, null, this);
        }
    }

    /**
     * Follows the same flow as performSearchAction, but the keyword is the given name instead of
     * the search box text, and a null name counts as empty.
     */
    public void performCategorizedSearchAction(int id, CharSequence name) {
        setSearchId(id);
        if (!TextUtils.isEmpty(name)) {
            mCurrentBundle.putString(EXTRA_KEYWORD, name.toString());
            startCursorLoader(MSP_FILTER_CAT_ID, mCurrentBundle, this);
        } else {
            startCursorLoader(MSP_ID, null, this);
        }
    }

    /**
     * initLoader would reuse an existing loader and ignore the new bundle, so a loader that
     * already exists is restarted, which makes onCreateLoader read the new keyword.
     */
    private void startCursorLoader(int id, Bundle bundle, LoaderManager.LoaderCallbacks<Cursor> callback) {
        Loader<Cursor> loader = getLoaderManager().getLoader(id);
        if (loader == null) {
            getLoaderManager().initLoader(id, bundle, callback);
        } else {
            getLoaderManager().restartLoader(id, bundle, callback);
        }
    }
}
