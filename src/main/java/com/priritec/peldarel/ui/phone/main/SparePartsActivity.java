/*
 * Hosts a searchable spare-parts list fragment and listens to it for row taps, search start and
 * end, and text changes. Tapping a part row opens a context dialog. Its first entry adds the part
 * to, or removes it from, a cart set that is reloaded from shared preferences on every resume;
 * other entries share the part's number, description and price by SMS or email. Tapping a
 * search-suggestion row records the query in an in-memory history and reruns it. The left and
 * right arrow buttons step through that history and are kept enabled only when an earlier or later
 * entry exists.
 */
package com.priritec.peldarel.ui.phone.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.common.util.LocaleHelper;
import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.app.spareparts.SparePartsCurListFragment;
import com.priritec.peldarel.ui.BaseAclContextDialogActivity;
import com.priritec.peldarel.ui.phone.main.spareparts.SparePartsCartActivity;
import com.priritec.peldarel.ui.widget.MergeAdapter;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SparePartsActivity extends BaseAclContextDialogActivity implements
	BaseSearchListFragment.OnActionCallbacks,
	BaseSearchListFragment.OnSearchBeginCallbacks,
	SparePartsCurListFragment.OnSearchEndCallbacks,
	BaseSearchListFragment.OnEditTextCallbacks
{
    private static final String TAG = "SparePartsActivity";
    /**
     * Tag under which the list fragment is added to f_container.
     */
    private static final String TAG_SP = "sparepartinfor";
    /**
     * Compared against the id of the clicked context-dialog entry; it has the same value as
     * SEARCH_ID_BACK_TRACE, but the two are used in separate places.
     */
    private static final int MENU_ID_CART = 1000;
    /**
     * Search id used when a query is replayed from the history arrows or from a tapped suggestion
     * row.
     */
    private static final int SEARCH_ID_BACK_TRACE = 1000;
    /**
     * Search id used for the categorized search run on every text change.
     */
    private static final int SEARCH_ID_KEY_STROKE = 1001;
    /** All selected items */
    SparseBooleanArray mSelectedItemIds;
    /** Id of the part row whose cart menu is open */
    int mPendingItemId;
    /**
     * Holds the saved cart under sp_cart and the sp_unlocked flag.
     */
    SharedPrefHelper mShareHelper;
    /**
     * Builds the SMS, email and call dialogs used by the share entries and the phone button.
     */
    CommHelper mCommHelper;
    LocaleHelper mLocaleHelper;
    // Fragments
    SparePartsCurListFragment mFl;

    /**
     * Queries in the order they were recorded; no two adjacent entries are equal, because
     * addSearchHistory skips a query that matches the last entry.
     */
    ArrayList<CharSequence> mHistory;
    InputMethodManager mInputManager;
    ImageButton imgBtnLeft;
    ImageButton imgBtnRight;
    /**
     * Position in mHistory shown in the search box; the arrows are disabled at either end, so it
     * stays between 0 and size - 1.
     */
    int mCurrentHistoryIndex = 0;
    AlertDialog alertDialog;
    /**
     * Assigned by createPasswordDialog and read by okListener, so the listener can only run after
     * a dialog has been built.
     */
    EditText etPassword;
    /*
     * Unlocks the spare parts screen when the password matches, otherwise
     * closes it.
     */
    DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener()
    {
	// On OK, the typed text must equal the string literal exactly. A match stores true under
	// sp_unlocked and closes only the dialog; any other text shows a toast and finishes the whole
	// activity.
	@Override
	public void onClick(DialogInterface dialog, int which)
	{

	    if (etPassword.getText().toString().equals("YOUR_SP_PASSWORD"))
	    {
		mShareHelper.putBoolean("sp_unlocked", true);
		dialog.dismiss();
	    }
	    else
	    {
		toast(R.string.text_spc_title_incorrect_password);
		finish();
	    }

	}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);

	mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

	setContentView(R.layout.a_spare_parts);

	mCommHelper = CommHelper.createInstance(this);
	mShareHelper = SharedPrefHelper.getInstance(this);
	mLocaleHelper = LocaleHelper.getInstance(this);

	// Search history arrows
	imgBtnLeft = (ImageButton) this
		.findViewById(R.id.a_sp_btn_arrow_left);
	// Both arrows start disabled because the history is empty; addSearchHistory re-evaluates them
	// when onResume adds the first entry.
	imgBtnLeft.setEnabled(false);

	imgBtnRight = (ImageButton) this
		.findViewById(R.id.a_sp_btn_arrow_right);
	imgBtnRight.setEnabled(false);

	// The fragment is built with the activity helper and added without a transition; its listeners
	// are only attached later, in onPostCreate.
	mFl = SparePartsCurListFragment.createInstance(getActivityHelper());
	openFragmentNoTransition(R.id.f_container, mFl, TAG_SP);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
	super.onPostCreate(savedInstanceState);

	// Registers this activity for all four fragment callbacks once the fragment has been opened in
	// onCreate.
	mFl.setActionCallbacksListener(this);
	mFl.setSearchBeginListener(this);
	mFl.setSearchEndListener(this);
	mFl.setTextActionListener(this);

	// Created here because onPostCreate runs before onResume, which clears this list and adds to
	// it.
	mHistory = new ArrayList<CharSequence>();
    }

    @Override
    protected void onStart()
    {
	super.onStart();
	// Starts the Flurry session; it is closed in onStop, so every start is paired with an end.
	FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	FlurryAgent.setLogEvents(true);
    }

    @Override
    protected void onStop()
    {
	super.onStop();
	FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onResume()
    {
	super.onResume();
	FlurryAgent.logEvent("MENU_SPARE_PART");
	/* Saved cart items */
	mSelectedItemIds = mShareHelper.getSparseBooleanArray("sp_cart");

	/* Reset the search history */
	clearSearchHistory();
	// After the reset, the empty query is the only entry. The index becomes 0 and both arrows are
	// disabled.
	addSearchHistory("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
	super.onCreateOptionsMenu(menu);
	MenuInflater inflater = getMenuInflater();
	inflater.inflate(R.menu.menu_items_history, menu);

	return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
	switch (item.getItemId())
	{
	case R.id.menu_history:
	    // Opens the spare-part history screen and passes its title as the menu_disp_name extra.
	    Intent i = new Intent(this, SparePartHistoryActivity.class);
	    i.putExtra("menu_disp_name", getString(R.string.text_history));
	    openActivity(i);
	    return true;
	}

	return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreateDialog()
    {
	// Builds the context dialog menu from a description array and a matching id array; the id of
	// the clicked entry drives the switch in onContextDialogItemClicked.
	MenuArrayListAdapter adapter = new MenuArrayListAdapter(this,
		getResources().getStringArray(
			R.array.dialog_share_sparepart_menu_desc),
		getResources()
			.getIntArray(R.array.dialog_share_sparepart_menu_ids));

	setContextDialogAdapter(adapter);
    }

    @Override
    public void onContextDialogItemClicked(AdapterView<?> parent, View view,
	    int position, long id)
    {

	try
	{
	    // Template keys are filled from whichever part the fragment currently reports, for every
	    // entry, including the cart toggle, which does not use them.
	    Map<String, String> parts = new HashMap<String, String>();

	    // PartNo
	    parts.put("#PartNo", mFl.getPartNo());
	    // Description
	    parts.put("#Description", mFl.getPartDesc());
	    // Price
	    parts.put("#Price", mFl.getPartPrice());
	    String msgPerPart = "";

	    switch ((int) id)
	    {
	    // Toggles the row chosen in onListItemClicked and pushes the current set to the fragment.
	    case MENU_ID_CART:
		// Add to cart
		mSelectedItemIds.put(mPendingItemId,
			!mSelectedItemIds.get(mPendingItemId));
		// Passes the updated set to the fragment so it can redraw the marks on rows in the cart.
		mFl.refreshSelectedItems(mSelectedItemIds);

		dismissContextDialog();

		break;

	    // Two-stage templating: the per-part SMS template is filled from #PartNo, #Description and
	    // #Price. That text becomes #Parts in the outer SMS template.
	    case MENU_ID_SHARE_BY_SMS:
		// Send SMS
		msgPerPart = PeldarelSmsEmailUtils
			.prepareMapContent(parts,
				getString(R.string.tpl_sms_sp_part));

		// Clearing the map before adding #Parts leaves the outer template only that one key.
		parts.clear();
		parts.put("#Parts", msgPerPart);

		mCommHelper
			.sendSMS(
				"",
				PeldarelSmsEmailUtils
					.prepareSMS(
						parts,
						getResources()
							.getString(
								R.string.tpl_sms_sp)));

		break;

	    // Same two-stage fill as SMS: the per-part email text becomes #Parts in the message
	    // template, and the subject comes from its own string resource.
	    case MENU_ID_SHARE_BY_EMAIL:
		// Send Email
		msgPerPart = PeldarelSmsEmailUtils
			.prepareMapContent(parts,
				getString(R.string.tpl_email_sp_message_part));

		parts.clear();
		parts.put("#Parts", msgPerPart);
		String msg = PeldarelSmsEmailUtils
			.prepareMapContent(parts,
				getString(R.string.tpl_email_sp_message));
		mCommHelper
			.sendEmail("",
				getString(R.string.tpl_email_sp_subj), msg);

		break;

	    default:
		break;
	    }
	}
	catch (Exception e)
	{
	    // Any failure while building or sending is only logged; the dialog is still dismissed
	    // below.
	    LogU.e(TAG, e);
	}

	dismissContextDialog();
    }

    @Override
    public void onListItemClicked(ListView l, View v, int position, long id)
    {

	// SparseBooleanArray.get returns false for an id that was never stored, so a part not in the
	// cart counts as unselected.
	boolean selected = mSelectedItemIds.get((int) id);

	ListAdapter la = l.getAdapter();

	// The adapter type tells the two lists apart: a cursor adapter means the part list, and a
	// MergeAdapter means the suggestion list.
	if (la instanceof SimpleCursorAdapter)
	{
	    MenuArrayListAdapter adapter = (MenuArrayListAdapter) getContextDialogAdapter();

	    if (!selected)
	    {
		// Relabels the first dialog entry with the first cart label for a part not in the cart,
		// and with the second for one already in it. For example, a part whose id is stored as
		// true gets index 1.
		adapter.setMenuItem(0,
			getResources()
				.getStringArray(
					R.array.dialog_share_sparepart_cart_desc)[0]);

	    }
	    else
	    {
		adapter.setMenuItem(0,
			getResources()
				.getStringArray(
					R.array.dialog_share_sparepart_cart_desc)[1]);

	    }

	    // Remembered so that the MENU_ID_CART case toggles this row after the dialog is clicked.
	    mPendingItemId = (int) id;
	    // Refreshes the dialog list so the new label for the first entry is shown.
	    adapter.notifyDataSetChanged();

	    showContextDialog();
	}
	else if (la instanceof MergeAdapter)
	{
	    // The query is the text of the tapped suggestion row; it is recorded in the history before
	    // the search runs.
	    String query = ((TextView) v
		    .findViewById(R.id.li_horizontal_tv_text1)).getText()
		    .toString();

	    addSearchHistory(query);

	    mFl.performSearchAction(SEARCH_ID_BACK_TRACE, query);

	}
    }

    public void onTrashClicked(View view)
    {
	(this).mSelectedItemIds.clear();
	// Empties the in-memory cart set and redraws the list; the toast text is a literal, not a
	// resource.
	mFl.refreshSelectedItems(this.mSelectedItemIds);
	toast("Cart items are removed.");
    }

    public void onCartClicked(View view)
    {
	// The check uses the fragment's own count of selected items, not mSelectedItemIds.
	if (mFl.getSelectedItemSize() > 0)
	{
	    Intent i = new Intent(this, SparePartsCartActivity.class);
	    openActivityWithTransition(i);
	}
	else
	{
	    Toast.makeText(this,
		    getResources().getString(R.string.text_cart_empty),
		    Toast.LENGTH_SHORT).show();
	}
    }

    public void onPhoneClicked(View view)
    {
	// Locales are tested in this order and the first match picks the number. The United States and
	// Canada share one number, and any other locale uses the final branch.
	if (mLocaleHelper.isSingapore())
	{
	    mCommHelper
		    .createCallDialog(
			    getString(R.string.text_spc_desc_call_spare_part),
			    "+6500000001").show();
	}
	else if (mLocaleHelper.isVietnam())
	{
	    mCommHelper
		    .createCallDialog(
			    getString(R.string.text_spc_desc_call_spare_part),
			    "+84000000002").show();
	}
	else if (mLocaleHelper.isUnitedStates())
	{
	    mCommHelper
		    .createCallDialog(
			    getString(R.string.text_spc_desc_call_spare_part),
			    "+10000000003").show();
	}
	else if (mLocaleHelper.isCanada())
	{
	    mCommHelper
		    .createCallDialog(
			    getString(R.string.text_spc_desc_call_spare_part),
			    "+10000000003").show();
	}
	else if (mLocaleHelper.isFrance())
	{
	    mCommHelper
		    .createCallDialog(
			    getString(R.string.text_spc_desc_call_spare_part),
			    "+33000000004").show();
	}
	else if (mLocaleHelper.isThailand())
	{
	    mCommHelper
		    .createCallDialog(
			    getString(R.string.text_spc_desc_call_spare_part),
			    "+6600000005").show();
	}
	else
	{
	    mCommHelper
		    .createCallDialog(
			    getString(R.string.text_spc_desc_call_spare_part),
			    "+61000000006").show();
	}

    }

    public void onArrowLeftClicked(View view)
    {
	LogU.d(TAG, mHistory.toString());

	/* Load the previous search terms */
	updateLeftArrowUI(--mCurrentHistoryIndex);
	// The index is decremented before the arrows are updated and the entry is read. For example,
	// with history "", "pump", "valve" at index 2, the index becomes 1, both arrows stay enabled,
	// and "pump" is loaded. A disabled left arrow at index 0 keeps the index from going negative.
	mFl.setSearchBoxText(mHistory.get(mCurrentHistoryIndex).toString(),
		SEARCH_ID_BACK_TRACE);
    }

    public void onArrowRightClicked(View view)
    {
	LogU.d(TAG, mHistory.toString());

	/* Load the next search terms */
	updateRightArrowUI(++mCurrentHistoryIndex);
	// The index is incremented first. From index 1 in a three-entry history it reaches 2, which is
	// size - 1, so the right arrow becomes disabled.
	mFl.setSearchBoxText(mHistory.get(mCurrentHistoryIndex).toString(),
		SEARCH_ID_BACK_TRACE);
    }

    public void updateLeftArrowUI(int index)
    {
	if (index <= 0)
	{
	    imgBtnLeft.setEnabled(false);
	}
	else
	{
	    imgBtnLeft.setEnabled(true);
	}

	// The right-arrow test reads the field rather than the parameter; every caller passes
	// mCurrentHistoryIndex, so both agree. A difference greater than 1 means a later entry exists.
	if (mHistory.size() - mCurrentHistoryIndex > 1)
	{
	    imgBtnRight.setEnabled(true);
	}
	else
	{
	    imgBtnRight.setEnabled(false);
	}
    }

    public void updateRightArrowUI(int index)
    {

	// Applies the same rule as updateLeftArrowUI from the parameter: right is enabled only below
	// the last index, and left only at index 1 or above.
	if (index >= mHistory.size() - 1)
	{
	    imgBtnRight.setEnabled(false);
	}
	else
	{
	    imgBtnRight.setEnabled(true);
	}

	if (index < 1)
	{
	    imgBtnLeft.setEnabled(false);
	}
	else
	{
	    imgBtnLeft.setEnabled(true);
	}
    }

    @Override
    public void onSearchCompleted(ListAdapter adapter, String query, int size)
    {
    }

    @Override
    public void onSearchKeyDown(View v, CharSequence text)
    {
	LogU.d(TAG, "search completed");

	// Hides the soft keyboard using the search box's window token when the search key is pressed.
	mInputManager.hideSoftInputFromWindow(mFl.getSearchBox()
		.getWindowToken(), 0);

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before,
	    int count)
    {

	// Every text change runs a categorized search with the keystroke id; these queries are not
	// added to the history.
	mFl.performCategorizedSearchAction(SEARCH_ID_KEY_STROKE, text);
    }

    private void clearSearchHistory()
    {
	this.mHistory.clear();
    }

    private void addSearchHistory(CharSequence query)
    {
	Boolean flag = true;

	// Skip a query that repeats the last entry
	if (this.mHistory.size() > 0)
	{
	    // The new query is compared with the last entry, not the current one. At index 1 of "",
	    // "a", "b", adding "b" does nothing and the index stays at 1.
	    if (this.mHistory.get(this.mHistory.size() - 1).toString()
		    .equals(query.toString()))
	    {
		flag = false;
	    }

	}

	if (flag)
	{
	    // New entries always go at the end, and entries after the current index are kept. For
	    // example, at index 1 of "", "a", "b", adding "c" gives four entries with the index at 3.
	    this.mHistory.add(query);
	    this.mCurrentHistoryIndex = this.mHistory.size() - 1;
	    updateLeftArrowUI(this.mCurrentHistoryIndex);
	    updateRightArrowUI(this.mCurrentHistoryIndex);
	}

    }

    AlertDialog createPasswordDialog(String hint, String message,
	    int maxLines, int inputType)
    {

	View textEntryView = LayoutInflater.from(this).inflate(
		R.layout.alert_dialog_password, null);
	etPassword = (EditText) textEntryView
		.findViewById(R.id.alert_d_edit_text);

	// Prefills the field only when a message is given.
	if (message != null)
	{
	    etPassword.setText(message);
	}
	// One line sets single-line mode; any other value is used as the minimum line count.
	if (maxLines == 1)
	{
	    etPassword.setSingleLine();
	}
	else
	{
	    etPassword.setMinLines(maxLines);
	}
	etPassword.setHint(hint);
	etPassword.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
	etPassword.setInputType(inputType);

	// OK runs okListener, and Cancel dismisses the dialog and finishes the activity.
	final AlertDialog dialog = new AlertDialog.Builder(this)
		.setView(textEntryView)
		.setPositiveButton(R.string.text_ok, okListener)
		.setNegativeButton(R.string.text_cancel,
			new DialogInterface.OnClickListener()
			{
			    @Override
			    public void onClick(DialogInterface dialog, int whichButton)
			    {
				dialog.dismiss();
				finish();
			    }
			}).create();
	// With both cancel paths off, back and outside touches do nothing, so the dialog can only be
	// closed with OK or Cancel.
	dialog.setCanceledOnTouchOutside(false);
	dialog.setCancelable(false);
	// Once the field takes focus, the dialog window is set to keep the soft keyboard visible;
	// requestFocus below triggers this straight away.
	etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener()
	{

	    @Override
	    public void onFocusChange(View v, boolean hasFocus)
	    {
		if (hasFocus)
		{
		    dialog.getWindow().setSoftInputMode(
			    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	    }
	});
	etPassword.setSelected(true);
	etPassword.requestFocus();
	return dialog;
    }

}
