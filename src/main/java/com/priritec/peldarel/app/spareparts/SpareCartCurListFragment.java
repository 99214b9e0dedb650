/*
 * Shows the spare-parts cart as a list. onActivityCreated restores the selected part ids and
 * quantities from shared preferences and starts a CursorLoader whose selection is an `_id IN
 * (...)` clause built from those ids. Each finished load rebinds the rows through DescViewBinder
 * and fills the part-number, price and quantity maps that getTotalPrice and outside callers read,
 * then notifies the OnLoaderCallbacks listener. onPause writes the ids and quantities back, and
 * the maps and selection stay null until onActivityCreated has run.
 */
package com.priritec.peldarel.app.spareparts;

import android.annotation.SuppressLint;
import android.database.Cursor;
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

/**
 * The framework recreates fragments through the public no-arg constructor, so a recreated instance
 * has a null mActivityHelper and skips the action-bar setup in onActivityCreated.
 */
@SuppressLint("ValidFragment")
public class SpareCartCurListFragment extends BaseListFragment implements
		LoaderManager.LoaderCallbacks<Cursor> {

	private static final String TAG = "CartCurListFragment";

	/**
	 * Loader ID for {@link LoaderManager.LoaderCallbacks}
	 */
	private static final int SP_CART_ID = 2002;

	/**
	 * Cursor adapter for the spare parts cart query.
	 */
	SimpleCursorAdapter mAdapter;

	/**
	 * Keys are part row ids narrowed to int. Only the keys are read here, both for the loader
	 * selection and for the cart size.
	 */
	private SparseBooleanArray mSelectedItemIds;

	/**
	 * Quantities are stored as decimal strings under the id's string form, unlike the Long-keyed
	 * maps below; a missing entry counts as quantity 1 everywhere it is read.
	 */
	private Map<String, String> mItemQty;
	private Map<Long, String> mItemPartNo;
	private Map<Long, Double> mItemPrice;
	
	LocaleHelper mLocaleHelper;

	ActivityHelper mActivityHelper;

	SharedPrefHelper sharedPrefHelper;

	String currencyPos;

	private OnLoaderCallbacks mListener;

	private SpareCartCurListFragment(ActivityHelper activityHelper){
		this.mActivityHelper = activityHelper;
	}

	public SpareCartCurListFragment(){
	}

	public static SpareCartCurListFragment createInstance(ActivityHelper helper) {
		return new SpareCartCurListFragment(helper);
	}

	/**
	 * Counts distinct selected parts, not summed quantities.
	 */
	public int getCartItemSize() {
		return mSelectedItemIds.size();
	}

	public SparseBooleanArray getSelectedItemIds() {
		return mSelectedItemIds;
	}

	public OnLoaderCallbacks getOnLoaderListener() {
		return mListener;
	}

	public void setOnLoaderListener(OnLoaderCallbacks mListener) {
		this.mListener = mListener;
	}

	public Map<Long, String> getItemPartNo() {
		return mItemPartNo;
	}

	public Map<Long, Double> getItemPrice() {
		return mItemPrice;
	}

	public Map<String, String> getItemQty() {
		return mItemQty;
	}

	/**
	 * Each map uses its own key form, so the id is converted per map. The visible list does not
	 * change until updateCart restarts the loader.
	 */
	public void deleteItem(long itemId) {
		mItemQty.remove(String.valueOf(itemId));
		mItemPartNo.remove(itemId);
		mItemPrice.remove(itemId);
		mSelectedItemIds.delete((int) itemId);
	}

	/**
	 * Only ids that have a part number are summed, so just rows returned by a load are counted. A
	 * missing quantity defaults to 1 and a missing price to 0. For example, quantity "3" and price
	 * 12.5 add 37.5, and a part whose price failed to parse adds 0.
	 */
	public double getTotalPrice() {
		double totalPrice = 0.0;
		for (long itemId : getItemPartNo().keySet()) {
			int qty = 1;
			double price = 0;
			if(getItemQty().containsKey(String.valueOf(itemId)))
				qty = Integer.parseInt(getItemQty().get(
					String.valueOf(itemId)));
			if(getItemPrice().containsKey(itemId))
				price = getItemPrice().get(
					itemId);
			
			totalPrice += qty * price;
		}

		return totalPrice;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Called immediately after the view for this Fragment has been created and
	 * before {@link #onActivityCreated(Bundle)}.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final ListView listView = getListView();

		// Make sure the ListView is configured properly for this purpose
		listView.setItemsCanFocus(false);
		// Cart membership is kept in mSelectedItemIds, not in the list's checked state.
		listView.setChoiceMode(ListView.CHOICE_MODE_NONE);

		// Cache color hints for performance when using solid colored list
		// selectors
		listView.setCacheColorHint(0);

		listView.setVerticalScrollBarEnabled(true);
		listView.setFastScrollEnabled(true);
		listView.setAnimationCacheEnabled(true);

		// Requires an empty view to be set that contains this TextView; it is shown when the cart
		// query returns no rows.
		TextView tvEmptyView = (TextView)listView.getEmptyView().findViewById(R.id.f_list_empty_view_tv);
		tvEmptyView.setText(getActivity().getResources().getString(R.string.text_cart_empty));
		tvEmptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_shopcart_unselected,0, 0);

	}

	/**
	 * Called when the fragment's activity has been created and this fragment's
	 * view hierarchy instantiated. It can be used to do final initialization
	 * once these pieces are in place, such as retrieving views or restoring
	 * state.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// mItemQty is replaced by the stored map a few lines below; only the part-number and price
		// maps keep these fresh instances.
		mItemQty = new HashMap<String, String>();
		mItemPartNo = new HashMap<Long, String>();
		mItemPrice = new HashMap<Long, Double>();

		mLocaleHelper = LocaleHelper.getInstance(getActivity());
		// Only instances made through createInstance carry an ActivityHelper, and it is used here when present.
		if (mActivityHelper != null) {
			mActivityHelper.setActionBarTitle(getActivity().getResources()
					.getString(R.string.text_spart_part_cart_ab_title));
			mActivityHelper.setShareOptionMenuVisible(false);
		}
		// Initialize the SharedPref
		sharedPrefHelper = SharedPrefHelper.getInstance(getActivity());

		// Passed unchanged to getFormattedCurrency for every price shown, with the string "null"
		// when no preference is stored.
		currencyPos = this.sharedPrefHelper.getString(
				"currency_position", "null");

		mSelectedItemIds = sharedPrefHelper
				.getSparseBooleanArray("sp_cart");

		mItemQty = sharedPrefHelper
				.getKeyValueMap("sp_cart_qty");

		// The binder handles the three text columns. The `_id` column's view matches none of its
		// branches and falls through to the default binding.
		mAdapter = new SimpleCursorAdapter(getActivity(),
				R.layout.li_horizontal_drawable_title3, null, new String[] {
						"sp_part_no",
						"sp_desc",
						"sp_price",
						"_id"}, new int[] {
						R.id.li_horizontal_tv_text1,
						R.id.li_horizontal_tv_text1_1,
						R.id.li_horizontal_tv_text2,
						R.id.li_horizontal_tb_cart }, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		mAdapter.setViewBinder(new DescViewBinder());

		// Initialize the loader
		getLoaderManager().initLoader(SP_CART_ID, null, this);

	}

	@Override
	public void onPause() {
		super.onPause();

		// Saves the cart so the next onActivityCreated restores it; the loader owns and releases the cursor.
		sharedPrefHelper.putSparseBooleanArray(
				"sp_cart", mSelectedItemIds);

		sharedPrefHelper.putKeyValueMap("sp_cart_qty",
				mItemQty);

	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {

		// Put a progress spinner to indicate loading
		setListShown(false);

		final String selection;

		final Uri SPARE_CART_URI = PeldarelContract.SpareParts.buildUri();

		// For selected ids 5 and 9 the clause becomes `_id IN (5,9)`. With an empty selection it
		// becomes `_id IN ()`.
		selection = "_id"
				+ " IN ("
				+ getSelectionParam(mSelectedItemIds) + ")";

		final String partNoSort = "sp_part_no" + " ASC";
		return new CursorLoader(getActivity(), SPARE_CART_URI, null, selection,
				null, partNoSort);
	}

	/**
	 * Called when a previously created loader has finished its load.
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

		mAdapter.changeCursor(data);
		// The adapter is set again on every load, including each restart from updateCart.
		setListAdapter(mAdapter);
		// The list should now be shown.
		setListShown(true);
		// onLoadFinished is always called on the UI thread
		prepareItemSets(data);

		if (mListener != null) {
			mListener.onPopulateFinished();
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		mAdapter.changeCursor(null);
	}

	/**
	 * Clears the state first so the restarted loader queries an empty id list.
	 */
	public void emptyCart() {
		mSelectedItemIds.clear();
		mItemQty.clear();		
		mItemPartNo.clear();
		mItemPrice.clear();
		
		updateCart();
	}
	
	public void updateCart() {
		getLoaderManager().restartLoader(SP_CART_ID, null, this);		
	}
	
	/**
	 * Entries are only added or overwritten, never dropped, so deleteItem and emptyCart are the
	 * only ways they shrink. Each loaded row also gets an explicit quantity written back,
	 * defaulting to "1", which onPause then saves.
	 */
	private void prepareItemSets(Cursor cur) {
		int pidIndex = cur.getColumnIndex("_id");
		int ppnoIndex = cur.getColumnIndex("sp_part_no");
		int priceIndex=cur.getColumnIndex("sp_price");
		double parsedPrice = 0;
		// The cursor may already have been moved by the adapter, so iteration restarts before the
		// first row.
		cur.moveToPosition(-1);
		while(cur.moveToNext()){

			long pid = cur.getLong(pidIndex);
			String ppno = cur.getString(ppnoIndex);
			getItemPartNo().put(pid, ppno);
			int qty = getItemQty().get(String.valueOf(pid))==null?
					1:Integer.parseInt(getItemQty().get(
							String.valueOf(pid)));

			getItemQty().put(String.valueOf(pid), String.valueOf(qty));
			
			try{
			// A price of "$1,250.00" becomes "1250.00" and parses to 1250.0. A null or malformed
			// price throws, and the exception is caught, leaving that row without a price entry.
			String priceStr = cur.getString(priceIndex).replace("$", "").replace(",", "");
			parsedPrice = Double.parseDouble(priceStr);
			getItemPrice().put(pid,parsedPrice);
			}catch(Exception e){
				LogU.d(TAG,"invalid price input");
			}

		}
	}

	private String getSelectionParam(SparseBooleanArray param) {

		// SparseBooleanArray keeps keys in ascending order, so the id list comes out sorted.
		int size = param.size();
		StringBuilder strSelectionParam = new StringBuilder();

		for (int i = 0; i < size; i++) {
			String widgetId = Integer.toString(param.keyAt(i));
			strSelectionParam.append(widgetId);
			if (i < size - 1) {
				strSelectionParam.append(",");
			}
		}

		return strSelectionParam.toString();
	}

	/**
	 * Returning true marks a view as fully bound. Returning false hands it to
	 * SimpleCursorAdapter's default text binding.
	 */
	private class DescViewBinder implements SimpleCursorAdapter.ViewBinder {

		// this is the only method you need to implement
		@Override
		public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

			long pid = cursor.getLong(cursor.getColumnIndex("_id"));

			// Custom view handler for the text columns
			if (view instanceof TextView) {

				TextView tv = (TextView) view;
				if (tv.getId() == R.id.li_horizontal_tv_text1) {

					int ppnoIdx = cursor
							.getColumnIndex("sp_part_no");
					int descIdx = cursor
							.getColumnIndex("sp_desc");
					String partNo = cursor.getString(ppnoIdx);
					String desc = cursor.getString(descIdx);
					
					// Shows the description first, for example "Brake pad - BP-100".
					tv.setText(desc + " - " + partNo);
					return true;

				} else if (tv.getId() == R.id.li_horizontal_tv_text1_1) {

					int priceIdx = cursor
							.getColumnIndex("sp_price");
					
					// String.valueOf turns a null price into "null", which fails to parse and
					// yields the dash fallback text below.
					String priceStr = String.valueOf(cursor.getString(priceIdx)).replace("$", "").replace(",", "");
					
					try{
					int qty = getItemQty().containsKey(String.valueOf(pid))?Integer.parseInt(getItemQty().get(
							String.valueOf(pid))):1;
					double price = Double.parseDouble(priceStr);

					// Price 12.5 with quantity 2 shows the formatted unit price followed by " Qty:
					// 2".
					tv.setText("Price: "
							.concat(mLocaleHelper
									.getFormattedCurrency(currencyPos, price))
							.concat(" Qty: ").concat(Integer.toString(qty)));
					} catch (Exception e) {
						tv.setText("Price: - Qty: -");
					}
					return true;

				} else if (tv.getId() == R.id.li_horizontal_tv_text2) {
					
					int priceIdx = cursor.getColumnIndex("sp_price");					
					String priceStr = String.valueOf(cursor.getString(priceIdx)).replace("$", "").replace(",", "");
					
					try{
				
					int qty = getItemQty().containsKey(String.valueOf(pid))?Integer.parseInt(getItemQty().get(
							String.valueOf(pid))):1;
					// Price 12.5 with quantity 2 shows the formatted line total of 25.0. An
					// unparsable quantity or price shows "-".
					double price = Double.parseDouble(priceStr);
					
					tv.setText(mLocaleHelper.getFormattedCurrency(
							currencyPos, price*qty));
					
				} catch (Exception e) {
						tv.setText("-");
				}
					return true;
				}
			}

			// Pass to the regular binder
			return false;
		}

	}

	/**
	 * Callback notified when the cart list has been populated.
	 */
	public static interface OnLoaderCallbacks {

		/**
		 * Called at the end of each finished load, after the part, price and quantity maps are
		 * filled, so getTotalPrice is current inside it.
		 */
		public void onPopulateFinished();
	}

}
