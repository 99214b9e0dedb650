/*
 * Shows the parts whose ids are stored under the "msp_cart" preference key, with each row's unit
 * price, quantity and line total, and keeps per-part name, quantity and price maps for totals.
 * onResume reads the selection and starts the loader, and onCreateLoader turns the selection keys
 * into an _id IN (...) query. onLoadFinished hands the cursor to the adapter, rebuilds the maps in
 * prepareItemSets, then calls the OnLoaderCallbacks listener. The maps are created in
 * onActivityCreated, which the fragment lifecycle runs before onResume starts the first load.
 * deleteItem and emptyCart change the selection in memory, onPause writes it back to the same key,
 * and updateCart reruns the query.
 */
package com.priritec.peldarel.app.spareparts;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.util.ActivityHelper;
import com.priritec.common.util.LocaleHelper;
import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.provider.PeldarelContract;
import com.peldarel.merchant.android.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The lint check for fragments with a non-default constructor is suppressed because instances
 * are built through createInstance with an ActivityHelper.
 */
@SuppressLint("ValidFragment")
public class ModelCartCurListFragment extends BaseListFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Used by the framework when it recreates the fragment; mActivityHelper then stays null, which
     * onActivityCreated checks before using it.
     */
    public ModelCartCurListFragment() {
    }

    private ModelCartCurListFragment(ActivityHelper helper) {
        mActivityHelper = helper;
    }

    public static ModelCartCurListFragment createInstance(ActivityHelper helper) {
        return new ModelCartCurListFragment(helper);
    }

    /**
     * Counts the keys of the selection array, which is only assigned in onResume.
     */
    public int getCartItemSize() {
        return mSelectedItemIds.size();
    }

    /**
     * Returns the field itself rather than a copy, so a caller's changes reach both the next query
     * built by onCreateLoader and the value onPause saves.
     */
    public SparseBooleanArray getSelectedItemIds() {
        return mSelectedItemIds;
    }

    public OnLoaderCallbacks getOnLoaderListener() {
        return mListener;
    }

    public void setOnLoaderListener(OnLoaderCallbacks mListener) {
        this.mListener = mListener;
    }

    /**
     * Keys are part ids; this map is also the set of rows that getTotalPrice sums over.
     */
    public Map<Long, String> getItemPartNo() {
        return mItemCode;
    }


    public Map<Long, Double> getItemPrice() {
        return mItemPrice;
    }


    /**
     * Unlike the other two maps, this one is keyed by the id written as a decimal string, and its
     * values are quantities as strings, e.g. "12" -> "2".
     */
    public Map<String, String> getItemQty() {
        return mItemQty;
    }

    /**
     * Each part id in the name map adds its quantity (1 when none is stored) times its price (0
     * when none is stored). For example ids 5 and 12, with quantity "2" and none and price 3.5 and
     * none, give 2*3.5 + 1*0 = 7.0. Ids present only in the price or quantity map are not counted.
     */
    public double getTotalPrice() {
        double total = 0.0;
        Set<Long> items = getItemPartNo().keySet();
        for (long key : items) {
            int qty = 1;
            if (getItemQty().containsKey(String.valueOf(key))) {
                qty = Integer.parseInt(getItemQty().get(String.valueOf(key)));
            }
            total = total + qty * (getItemPrice().containsKey(key) ? getItemPrice().get(key) : 0);
        }
        return total;
    }

    public interface OnLoaderCallbacks {
        void onPopulateFinished();
    }

    /**
     * Matches the three text views by view id rather than by column, so each one can draw on
     * several columns of the same row; returning false for any other view leaves it to the
     * adapter's default binding.
     */
    private class DescViewBinder implements SimpleCursorAdapter.ViewBinder {

        @Override
        public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
            // The row id keys the quantity lookup in the map that prepareItemSets fills.
            int idIdx = cursor.getColumnIndex("_id");
            long id = cursor.getLong(idIdx);
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                int idx;
                if (text.getId() == R.id.li_horizontal_tv_text1) {
                    idx = cursor.getColumnIndex("msp_name");
                    int desIdx = cursor.getColumnIndex("msp_desc");
                    String name = cursor.getString(idx);
                    String desc = cursor.getString(desIdx);
                    text.setText(desc + " - " + name);
                    return true;
                } else if (text.getId() == R.id.li_horizontal_tv_text1_1) {
                    idx = cursor.getColumnIndex("msp_price");
                    String price = String.valueOf(cursor.getString(idx));
                    // Strips "$" and thousands separators, so "$1,250.50" parses as 1250.5; a
                    // non-numeric price, including a null column that String.valueOf turns into
                    // the text "null", falls to the catch below.
                    price = price.replace("$", "").replace(",", "");
                    try {
                        int qty = 1;
                        if (getItemQty().containsKey(String.valueOf(id))) {
                            qty = Integer.parseInt(getItemQty().get(String.valueOf(id)));
                        }

                        double val = Double.parseDouble(price);
                        text.setText("Price: " + mLocaleHelper.getFormattedCurrency(currencyPos, val) + " Qty: " + Integer.toString(qty));
                    } catch (Exception ex) {
                        text.setText("Price: - Qty: -");
                    }
                    return true;
                } else if (text.getId() == R.id.li_horizontal_tv_text2) {
                    idx = cursor.getColumnIndex("msp_price");
                    String price = String.valueOf(cursor.getString(idx));
                    price = price.replace("$", "").replace(",", "");
                    try {
                        int qty = 1;
                        if (getItemQty().containsKey(String.valueOf(id))) {
                            qty = Integer.parseInt(getItemQty().get(String.valueOf(id)));
                        }

                        double val = Double.parseDouble(price);
                        // The line total is unit price times quantity, e.g. 1250.5 * 2 = 2501.0,
                        // formatted with the stored currency position.
                        double total = val * qty;
                        text.setText(mLocaleHelper.getFormattedCurrency(currencyPos, total));
                    } catch (Exception ex) {
                        text.setText("-");
                    }
                    return true;
                }
            }
            return false;
        }
    }

    private static final String TAG = "CartCurListFragment";
    private static final int SP_CART_ID = 2002;
    /**
     * Keys are the ids of the parts in the cart, read from and saved to the "msp_cart" preference;
     * only the keys go into the query.
     */
    private SparseBooleanArray mSelectedItemIds;
    private Map<String, String> mItemQty;
    private Map<Long, String> mItemCode;
    private Map<Long, Double> mItemPrice;

    ActivityHelper mActivityHelper;
    /**
     * Read from preferences in onResume and passed to every currency format call in the binder.
     */
    String currencyPos;
    LocaleHelper mLocaleHelper;
    SimpleCursorAdapter mAdapter;
    SharedPrefHelper sharedPrefHelper;
    private OnLoaderCallbacks mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = getListView();
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setVerticalScrollBarEnabled(true);
        listView.setFastScrollEnabled(true);
        listView.setAnimationCacheEnabled(true);

        // Relies on the base class having set an empty view that contains f_list_empty_view_tv;
        // that view shows the empty-cart message and icon when the query returns no rows.
        TextView tv = (TextView)listView.getEmptyView().findViewById(R.id.f_list_empty_view_tv);
        tv.setText(getActivity().getResources().getString(R.string.text_cart_empty));
        tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_shopcart_unselected, 0, 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The maps are created here, before onResume starts the first load that fills them;
        // because they are new on each activity creation, stored quantities fall back to 1
        // afterwards.
        mItemQty = new HashMap<String, String>();
        mItemCode = new HashMap<Long, String>();
        mItemPrice = new HashMap<Long, Double>();
        mLocaleHelper = LocaleHelper.getInstance(getActivity());

        if (mActivityHelper != null) {
            mActivityHelper.setActionBarTitle(getString(R.string.text_spart_part_cart_ab_title));
            mActivityHelper.setShareOptionMenuVisible(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new adapter is built on each resume; it receives its cursor only in onLoadFinished.
        mAdapter = new SimpleCursorAdapter(getActivity(),
                R.layout.li_horizontal_drawable_title3,
                null,
                new String[] {"msp_name", "msp_desc", "msp_price", "_id"},
                new int[] {R.id.li_horizontal_tv_text1, R.id.li_horizontal_tv_text1_1, R.id.li_horizontal_tv_text2, R.id.li_horizontal_tb_cart},
                SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        mAdapter.setViewBinder(new DescViewBinder());

        // Re-read on every resume, so selections saved under the same key by another screen show
        // up here.
        mSelectedItemIds = getSharedPrefHelper().
                getSparseBooleanArray("msp_cart");

        // currency symbol position used for price formatting
        currencyPos = getSharedPrefHelper().getString(
                "currency_position", "null");

        startLoader();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the selection so removals made here persist; the loader owns and releases the
        // cursor.
        getSharedPrefHelper().putSparseBooleanArray("msp_cart",
                mSelectedItemIds);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Hides the list until onLoadFinished shows it again.
        setListShown(false);

        Uri uri = PeldarelContract.ModelSparePart.buildUri();
        // The clause is built from the selection as it is when the loader is created, so a restart
        // picks up deletions; ids 5 and 12 give "_id IN (5,12)".
        String selection = "_id IN (" + getSelectionParam(mSelectedItemIds) + ")";
        return new CursorLoader(getActivity(), uri, null, selection, null,
                "msp_name ASC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // changeCursor closes the cursor the adapter held before.
        mAdapter.changeCursor(data);
        setListAdapter(mAdapter);

        setListShown(true);

        // The maps are rebuilt from the same cursor after the adapter receives it, and the
        // listener is called only after that, so a listener that reads getTotalPrice sees the new
        // rows.
        prepareItemSets(data);

        if (mListener != null) mListener.onPopulateFinished();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        mAdapter.changeCursor(null);
    }

    /**
     * Clears the selection and all three maps, then reruns the query; with no keys left the clause
     * becomes "_id IN ()".
     */
    public void emptyCart() {
        mSelectedItemIds.clear();
        mItemQty.clear();
        mItemCode.clear();
        mItemPrice.clear();

        updateCart();
    }

    /**
     * Removes the part from the maps and the selection but leaves the adapter's cursor as it is,
     * so the row stays listed until updateCart reruns the query. The id is cast to int because the
     * selection array uses int keys.
     */
    public void deleteItem(long id) {
        mItemQty.remove(String.valueOf(id));
        mItemPrice.remove(id);
        mItemCode.remove(id);

        mSelectedItemIds.delete((int) id);
    }

    public void updateCart() {
        // restartLoader makes onCreateLoader build a new query from the current selection.
        getLoaderManager().restartLoader(SP_CART_ID, null, this);
    }

    private SharedPrefHelper getSharedPrefHelper() {
        if (sharedPrefHelper == null) {
            sharedPrefHelper = SharedPrefHelper.getInstance(getActivity());
        }

        return sharedPrefHelper;
    }

    /**
     * initLoader alone would reuse an existing loader and its old query, so an existing loader is
     * restarted, which makes each resume query with the selection just read.
     */
    private void startLoader() {
        Loader<Cursor> loader = getLoaderManager().getLoader(SP_CART_ID);
        if (loader == null) {
            getLoaderManager().initLoader(SP_CART_ID, null, this);
        } else {
            getLoaderManager().restartLoader(SP_CART_ID, null, this);
        }
    }

    /**
     * Records the name, quantity and price for each row, from the first row on (the list may have
     * moved the cursor already).
     */
    private void prepareItemSets(Cursor data) {
        int idIdx = data.getColumnIndex("_id");
        int fcIdx = data.getColumnIndex("msp_name");
        int priIdx = data.getColumnIndex("msp_price");

        // Earlier quantities are copied before the maps are cleared, so a part that stays in the
        // cart keeps its quantity across reloads while removed parts drop out.
        Map<String, String> prevQty = new HashMap<String, String>(getItemQty());
        getItemPartNo().clear();
        getItemQty().clear();
        getItemPrice().clear();

        data.moveToPosition(-1);
        while (data.moveToNext()) {
            long id = data.getLong(idIdx);
            String fc = data.getString(fcIdx);
            getItemPartNo().put(id, fc);

            int qty = 1;
            if (prevQty.get(String.valueOf(id)) != null) {
                qty = Integer.parseInt(prevQty.get(String.valueOf(id)));
            }
            getItemQty().put(String.valueOf(id), String.valueOf(qty));

            // A price that is null or not numeric after stripping "$" and "," is only logged; the
            // part then has no price entry, and getTotalPrice counts it as 0.
            try {
                String price = data.getString(priIdx);
                price = price.replace("$", "").replace(",", "");
                double val = Double.parseDouble(price);

                getItemPrice().put(id, val);
            } catch (Exception ex) {
                LogU.d(TAG, "invalid price input");
            }
        }
    }

    /**
     * Joins the array's keys in ascending key order with commas, e.g. keys 5 and 12 give "5,12";
     * the stored boolean values are not read.
     */
    private String getSelectionParam(SparseBooleanArray spArray) {
        int len = spArray.size();
        StringBuilder tempString = new StringBuilder();
        for (int i=0; i<len ; i++) {
            tempString.append(Integer.toString(spArray.keyAt(i)));
            if (i<len-1) {
                tempString.append(",");
            }
        }

        return tempString.toString();
    }
}
