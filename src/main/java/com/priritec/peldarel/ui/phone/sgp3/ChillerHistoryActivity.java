/*
 * Lists saved chiller efficiency calculation records from the content provider, newest first, and
 * lets the user open, delete or compare them. onResume starts or restarts a cursor loader, and
 * onLoadFinished hands the cursor to a SimpleCursorAdapter. A custom view binder formats each row
 * from the current editFlg and mProfileIdArray. In normal mode, a tap opens the record in
 * ChillerEfficiencyActivity and a long press marks that single record and asks to delete it. Edit
 * mode, toggled by the edit and done buttons or the menu, shows checkboxes. A tap then adds or
 * removes the record id in mProfileIdArray, which the delete dialog and the compare action read.
 * The binder also stores each row's id in a ViewHolder tag on the checkbox, and the click
 * listeners read the id back from that tag.
 */
package com.priritec.peldarel.ui.phone.sgp3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.ui.BaseListActivity;
import com.priritec.peldarel.model.ParcelSparseArray;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.phone.GridMainActivity;
import com.priritec.peldarel.util.LogU;
import com.peldarel.merchant.android.R;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class ChillerHistoryActivity extends BaseListActivity implements LoaderManager.LoaderCallbacks<Cursor>{

	private static final String TAG = "ChillerHistoryActivity>";
	private static final int LOADER_HISTORY_ID = 1000;
	
	ListView mList;
	Cursor mCursor;
	TextView  tv_empty;
	Button btn_compare, btn_done, btn_delete, btn_edit;

	/**
	 * True while edit mode is on; the view binder reads it on every bind to choose between the
	 * checkbox and the arrow.
	 */
	boolean editFlg = false;
	/**
	 * Selected record ids: an int key mapped to the same id as a string. The string values become
	 * the delete selection arguments.
	 */
	ParcelSparseArray mProfileIdArray;
	SimpleCursorAdapter mAdapter;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogU.i(TAG, "onCreate>");
		setContentView(R.layout.a_chiller_history_list);
		setTitle(R.string.history);
		mProfileIdArray = new ParcelSparseArray();
		// The adapter starts with no cursor; the loader supplies one later. The _id column is
		// bound to text1, the row's CheckedTextView, which the binder turns into the selection
		// checkbox.
		mAdapter = new SimpleCursorAdapter(this, R.layout.v_history_list, null,
                new String[] {"_id",
        						"ceci_site_name",
        						"ceci_model_id",
        						"ceci_ctime",
        						"ceci_eff",
        						"ceci_remarks",}, 
        				new int[] {android.R.id.text1, R.id.tv_sitename, R.id.tv_modelId, R.id.tv_ctime, R.id.tv_efficiency, R.id.tv_remarks}, 0);
		tv_empty = (TextView) findViewById(R.id.tv_empty);
		btn_compare = (Button) findViewById(R.id.btn_compare);
		btn_delete = (Button) findViewById(R.id.btn_delete);
		btn_done = (Button) findViewById(R.id.btn_done);
		btn_edit = (Button) findViewById(R.id.btn_edit);
		
		mList = getListView();
		mList.setItemsCanFocus(false);
		// Multiple choice is set, but the checked state the user sees is set by the binder from
		// mProfileIdArray, not by the list's own choice state.
		mList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		mList.setOnItemClickListener(historyOnItemClickListener);
        mList.setEmptyView(tv_empty);
        mList.setAdapter(mAdapter);
        mList.setLongClickable(true);
        mList.setOnItemLongClickListener(historyOnItemLongClickListener);
        
        // The activity opens in normal mode, where only the edit button is shown.
        btn_compare.setVisibility(View.GONE);
        btn_delete.setVisibility(View.GONE);
        btn_done.setVisibility(View.GONE);
        btn_edit.setVisibility(View.VISIBLE);
	}
    @Override
	protected void onResume() {
		super.onResume();
		// The list is reloaded on every resume, so records added or removed elsewhere appear when
		// the user returns.
		setupListViewAdapter();
	}
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	switch(item.getItemId()) {
    	case android.R.id.home:
    		openActivity(this, GridMainActivity.class, true);
            finish();
    		return true;
    	case R.id.menu_edit:
    		// A placeholder View is passed because the edit and done handlers ignore their
    		// argument.
    		if(editFlg){
    			item.setTitle(R.string.text_edit);
    			onClickHistoryDone(new View(this));
    		}else{
    			onClickHistoryEdit(new View(this));
    			// onClickHistoryEdit returns early on an empty list without setting editFlg, so
    			// the title changes only if edit mode really started.
    			if(editFlg)
    				item.setTitle(R.string.text_done);
    		}
    		return true;
    	}
    	return super.onOptionsItemSelected(item);
    }
	
    @Override
	public void onBackPressed() {
    	LogU.i(TAG, "onBackPressed>");
    	// Back always opens ChillerEfficiencyActivity and finishes, instead of the default back
    	// behaviour.
    	openActivity(this, ChillerEfficiencyActivity.class, true);
        finish();
	}
    public void onClickHistoryEdit(View view) {
    	LogU.i(TAG, "onClickHistoryEdit");
    	// Edit mode is refused when the adapter has no rows, so there is nothing to select.
    	if(mAdapter.getCount() == 0) {
    		toast(getResources().getString(R.string.text_cec_empty_history));
    		return;
    	}
    	editFlg = true;
    	btn_edit.setVisibility(View.GONE);
    	btn_done.setVisibility(View.VISIBLE);
    	btn_delete.setVisibility(View.VISIBLE);
    	btn_compare.setVisibility(View.VISIBLE);
    	// Long press is disabled in edit mode, so taps there only toggle the selection.
    	mList.setLongClickable(false);
    	mList.setOnItemLongClickListener(null);
		// The reload rebinds every row so the checkboxes appear and the arrows hide.
		setupListViewAdapter();
    }
    public void onClickHistoryDone(View view) {
    	LogU.i(TAG, "onClickHistoryDone");
    	editFlg = false;
    	btn_edit.setVisibility(View.VISIBLE);
    	btn_done.setVisibility(View.GONE);
    	btn_delete.setVisibility(View.GONE);
    	btn_compare.setVisibility(View.GONE);
    	mList.setLongClickable(true);
    	mList.setOnItemLongClickListener(historyOnItemLongClickListener);
    	// Leaving edit mode discards the whole selection.
    	mProfileIdArray = new ParcelSparseArray();
    	
    	setupListViewAdapter();
    }
    public void onClickHistoryDelete(View view) {
    	if(mProfileIdArray.size() < 1)
    		toast(getResources().getString(R.string.text_no_record_selected));
    	else
    		showDeleteDialog();
    }
    public void onClickHistoryCompare(View view) {
    	// Comparing needs 1 to 3 records. With 0 selected or 4 selected, a toast is shown; with 2
    	// selected, the compare activity starts with the selection array.
    	if(mProfileIdArray.size() < 1)
    		toast(getResources().getString(R.string.text_no_record_selected));
    	else if(mProfileIdArray.size() > 3)
    		toast(getResources().getString(R.string.text_cec_max_rec));
    	else{
    		Intent intent = new Intent(this, ChillerCompareActivity.class);
    		intent.putExtra("ceci_id", mProfileIdArray);
    		startActivity(intent);
    		finish();
    	}
    }
    
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		
	}
    private AdapterView.OnItemClickListener historyOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			LogU.i(TAG, "onItemClick-> historyOnItemClickListener");
			// The id comes from the ViewHolder tag that the binder set on the checkbox, so this
			// relies on the _id column having been bound for this row.
			CheckedTextView cb = (CheckedTextView) view.findViewById(android.R.id.text1);
            ViewHolder holder = (ViewHolder) cb.getTag();
            
            if(editFlg == false) {
            	Intent efficiencyIntent = new Intent(ChillerHistoryActivity.this, ChillerEfficiencyActivity.class);
				efficiencyIntent.putExtra("ceci_id", holder.id);
				efficiencyIntent.putExtra("cecinfo", "cecinfo");
            	startActivity(efficiencyIntent);
            	finish();
            }else{
            	// The id must be numeric text, since it is parsed to the int key.
            	int code = Integer.parseInt(holder.id);
            	if (mProfileIdArray.get(code) == null) { // add
            		addHistoryData(code);
            		LogU.d(TAG, "onItemClick> added, code=" + code);
            	} else { //remove
            		removeHistoryData(code);
            		LogU.d(TAG, "onItemClick> removed, code=" + code);
            	}
            	
				// Rebinding makes the binder redraw each checkbox from the updated
				// mProfileIdArray.
				mAdapter.notifyDataSetChanged();
            }
		}
    };
    private AdapterView.OnItemLongClickListener historyOnItemLongClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			LogU.i(TAG, "onItemLongClick-> historyOnItemLongClickListener");
			CheckedTextView cb = (CheckedTextView) view.findViewById(android.R.id.text1);
            ViewHolder holder = (ViewHolder) cb.getTag();
        	// Outside edit mode the selection is normally empty, so the delete dialog targets just
        	// this record; the cancel paths clear it again.
        	int code = Integer.parseInt(holder.id);
        	addHistoryData(code);
        	showDeleteDialog();
            return true;
		}
    };


	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		
		Uri uri = null;
		String sortOrder = null;
		
		switch(id){
		case LOADER_HISTORY_ID:
			uri = PeldarelContract.ChillerEffCalcInfo.buildUri();
			// The newest records come first, ordered by creation time.
			sortOrder = "ceci_ctime DESC";
			break;
		}
		
		CursorLoader loader = new CursorLoader(this, // Context context
				uri, // Uri uri
                null, // String[] projection
                null,// String selection
                null, // String[] selectionArgs
                sortOrder // String sortOrder
			);
		return loader;
	}
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		switch(loader.getId()){
		case LOADER_HISTORY_ID:
			LogU.d(TAG+"->onLoadFinished", "LOADER_HISTORY_ID->cursor.getCount()=" + String.valueOf(cursor.getCount()));
			// changeCursor swaps the adapter onto the new cursor and closes the previous one.
			mAdapter.changeCursor(cursor);
			// The empty-view text is chosen from the count of the cursor that just arrived.
			if(cursor.getCount() == 0)
				tv_empty.setText(getString(R.string.text_cec_empty_history));
			else
				tv_empty.setText(getString(R.string.text_cec_waiting_history));
			break;
		}
	}
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// The adapter's cursor reference is dropped so that it no longer reads a cursor the loader
		// is releasing.
		mAdapter.changeCursor(null);
	}
	
	private void setupListViewAdapter() {
		LogU.i(TAG, "setupListViewAdapter>");
		
		Loader<Object> l = getSupportLoaderManager().getLoader(LOADER_HISTORY_ID);
		// initLoader is used only the first time; after that, restartLoader forces a fresh query
		// so deletions and edits show up.
		if(l == null){
			getSupportLoaderManager().initLoader(LOADER_HISTORY_ID, null, this);
			LogU.d(TAG, "setupListViewAdapter -> INIT Loader(LOADER_HISTORY_ID)");
		} 
		else{
			getSupportLoaderManager().restartLoader(LOADER_HISTORY_ID, null, this);
			LogU.d(TAG, "setupListViewAdapter -> RESTART Loader(LOADER_HISTORY_ID)");
		}
		// Loading is asynchronous, so this holds the cursor the adapter had before the new load
		// arrives.
		mCursor = mAdapter.getCursor();
		// A new binder is installed on each call. It reads editFlg and mProfileIdArray when rows
		// are bound, not when it is created.
		mAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
			
			@Override
			public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
				
				ViewHolder holder = (ViewHolder) view.getTag();
                if (holder == null) {
                    holder = new ViewHolder();
                }
                
                DateTime dt = null;
                
                if (columnIndex == cursor.getColumnIndex("_id")) {
					CheckedTextView checkBox = (CheckedTextView) view;
                    
                    String id = (cursor.getString(cursor.getColumnIndex("_id")));                    
                    holder.id = id;
                    
                    View v = (View) view.getParent();

                    // Normal mode shows the row arrow; edit mode swaps it for the checkbox.
                    if(editFlg == false) {
                    	checkBox.setVisibility(android.view.View.GONE);
                    	((View) v.findViewById(R.id.img_arrow)).setVisibility(android.view.View.VISIBLE);
                    }else{
                    	checkBox.setVisibility(android.view.View.VISIBLE);
                    	((View) v.findViewById(R.id.img_arrow)).setVisibility(android.view.View.GONE);
                    }
                    
					// A row is checked only when its id is non-empty and present in the selection.
					checkBox.setChecked (  (!TextUtils.isEmpty(id) && 
                            								mProfileIdArray.get(Integer.parseInt(id)) != null) 
                                                            ? true : false);

                    // Tag the object with the holder for later use.
                    view.setTag(holder);
                    // Returning true tells the adapter this column is handled, so it does not
                    // write the id as the checkbox text.
                    return true;
                    
                } else if(columnIndex == cursor.getColumnIndex("ceci_ctime")) {
					TextView tv_ctime = (TextView)view;

					String temp = (cursor.getString(cursor.getColumnIndex("ceci_ctime")));				
					// The stored text is parsed as a Joda ISO date-time and shown as day, short
					// month, year and 24-hour time.
					dt = new DateTime(temp);
					temp = DateTimeFormat.forPattern("dd MMM yyyy HH:mm").print(dt);
					tv_ctime.setText(temp);
					
					return true;
                }  else if(columnIndex == cursor.getColumnIndex("ceci_site_name")) {

                    String temp = (cursor.getString(cursor.getColumnIndex("ceci_site_name")));
                    
                    View v = (View) view.getParent();
                    // For site name, model and remarks, a null, empty or single-space value hides
                    // the whole table row. Returning false then lets the adapter set the text
                    // itself.
                    if(temp == null || temp.isEmpty() || temp.equals(" "))
                    	((View) v.findViewById(R.id.tr_sitename)).setVisibility(View.GONE);
                    else
                    	((View) v.findViewById(R.id.tr_sitename)).setVisibility(View.VISIBLE);
                    
					
					return false;
                }  else if(columnIndex == cursor.getColumnIndex("ceci_model_id")) {

                    String temp = (cursor.getString(cursor.getColumnIndex("ceci_model_id")));
                    
                    View v = (View) view.getParent();
                    if(temp == null || temp.isEmpty() || temp.equals(" "))
                    	((View) v.findViewById(R.id.tr_model)).setVisibility(View.GONE);
                    else
                    	((View) v.findViewById(R.id.tr_model)).setVisibility(View.VISIBLE);
                    
					
					return false;
                }  else if(columnIndex == cursor.getColumnIndex("ceci_remarks")) {
					
                    String temp = (cursor.getString(cursor.getColumnIndex("ceci_remarks")));
                    
                    View v = (View) view.getParent();
                    if(temp == null || temp.isEmpty() || temp.equals(" "))
                    	((View) v.findViewById(R.id.tr_remarks)).setVisibility(View.GONE);
                    else
                    	((View) v.findViewById(R.id.tr_remarks)).setVisibility(View.VISIBLE);

                }
                return false;
				
			}
			
        });
	}
    /**
     * Class ViewHolder : store the data
     *
     */
    public class ViewHolder {
    	/**
    	 * The row's _id as text, read back by the tap and long-press listeners.
    	 */
    	String id;
    	String tv_ctime;
    	String tv_sitename;
    	String tv_modelId;
    	String tv_efficiency;
    	String tv_remarks;
    	
    }
    private boolean addHistoryData(int id) {
    	// Putting an id that is already present overwrites the same entry, so a record is never
    	// selected twice.
    	mProfileIdArray.put(id, String.valueOf(id));
    	return true;
    }
    private boolean removeHistoryData(int id) {
    	mProfileIdArray.remove(id);
    	return true;
    }
    private void showDeleteDialog() {
    	LogU.i(TAG, "showDeleteDialog");
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setMessage(R.string.text_cec_delete_history);
    	
    	builder.setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
    	    public void onClick(DialogInterface dialog, int id) {
    	    	// User clicked OK button
    	    	
    			String[] selectionArgs = new String[mProfileIdArray.size()];
    			// The first id fills the opening clause and each further id adds an OR clause. For
    			// ids 4, 7 and 9, this gives three "_id = ?" terms joined by OR with arguments
    			// "4", "7" and "9".
    			selectionArgs [0] = mProfileIdArray.get(mProfileIdArray.keyAt(0));
    			String WHERE = " _id = ? ";
    			
    			for(int i = 1; i < mProfileIdArray.size(); i ++){
    				WHERE += " OR _id = ? ";
    				selectionArgs[i] = mProfileIdArray.get(mProfileIdArray.keyAt(i));
    			}
    			
    			getContentResolver().delete(PeldarelContract.ChillerEffCalcInfo.buildUri(), WHERE, selectionArgs);
        		// After the delete, the list is reloaded and the selection is cleared, while edit
        		// mode stays as it was.
        		setupListViewAdapter();
        		mProfileIdArray = new ParcelSparseArray();
    	    }
    	});
    	builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
    	    public void onClick(DialogInterface dialog, int id) {
    	    	// User cancelled the dialog
    	    	if(!editFlg)
    	    		mProfileIdArray = new ParcelSparseArray();
    	    }
    	});
    	builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
    	    public void onCancel(DialogInterface dialog) {
    	    	if(!editFlg)
    	    		mProfileIdArray = new ParcelSparseArray();
    	    }
    	});
		builder.create();
		builder.show();
    }
}
