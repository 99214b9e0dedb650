/*
 * Lists local files through FileArrayAdapter instead of a loader, with a button that toggles a
 * delete mode. onResume reapplies the current mode, attaches the adapter and rescans the files
 * through refreshList. refreshList also shows the button only while the list has files. A
 * non-empty search keyword runs the adapter's filter, and clearing it rescans the full list.
 * Deleting a row removes the file from disk and then from the adapter, and the button is hidden
 * once nothing is left.
 */
package com.priritec.peldarel.app.doclib;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.peldarel.ui.widget.FileArrayAdapter;
import com.peldarel.merchant.android.R;

import java.io.File;
import java.util.ArrayList;

public class FileCurListFragment extends BaseSearchListFragment implements 
	BaseSearchListFragment.OnEditTextCallbacks {
	
	private static final String EXTRA_KEYWORD = "kw";
	
	public static final int DOC_FILE_LIST_ID = 1004;
	
	FileArrayAdapter mAdapter;
	Bundle mCurrentBundle;
	Button btnRemove;
	
	private long mSelectedId = 1;
	
	/**
	 * Kept as a field so that onResume can reapply the mode chosen before the fragment was paused.
	 */
	boolean mEditMode = false;
	
	public static FileCurListFragment createInstance() {
		FileCurListFragment f = new FileCurListFragment();
		
		return f;
	}
	
	/**
	 * @return the mSelectedId
	 */
	public long getSelectedId() {
		return mSelectedId;
	}

	/**
	 * @param selectedId the mSelectedId to set
	 */
	public void setSelectedId(long selectedId) {
		this.mSelectedId = selectedId;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The custom layout must contain btn_remove, which onViewCreated looks up.
        return inflater.inflate(R.layout.f_search_list_file, null, false);
    }
	
	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        //headerview
		LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = inflater.inflate(R.layout.v_header_document, null);
        
        final ListView listView = getListView();
        listView.addHeaderView(headerView);
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setVerticalScrollBarEnabled(false);
        listView.setFastScrollEnabled(true);
        listView.setTag(DOC_FILE_LIST_ID);
        listView.setTextFilterEnabled(true);
        
        btnRemove = (Button) view.findViewById(R.id.btn_remove);
        
        // toggles between edit (delete) mode and normal mode
        btnRemove.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Flips the mode and rebuilds the rows so they redraw under the new mode.
				mEditMode = !mEditMode;
				setMode(mEditMode);
				mAdapter.notifyDataSetChanged();
			}
		});
        
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	// The list starts empty; refreshList fills it through reScan in onResume.
    	ArrayList<File> mItems = new ArrayList<File>();
        mCurrentBundle = new Bundle();
        
        setTextActionListener(this);
        // Create an empty adapter we will use to display the loaded data.
         
        mAdapter = new FileArrayAdapter(getActivity(), 
        		R.layout.li_horizontal_doc_lib_item, 
        		mItems, "/com.priritec.peldarel/files/doc_lib");
        
        mAdapter.setOnItemClickListener(new FileArrayAdapter.OnItemClickListener() {
			
			@Override
			public void onItemDeleted(ArrayAdapter<File> adapter, View view, int position, String tag) {
				
				File f = adapter.getItem(position);
				if (f != null) {
					// The row is removed only when the file was actually deleted, so a failed
					// delete leaves the row in place.
					if (f.delete()) {
						adapter.remove(f);
						// With files left, the list is rescanned; after the last one is removed,
						// only the button is hidden.
						if (adapter.getCount() > 0){
				        	refreshList();
						} else {
							btnRemove.setVisibility(View.GONE);
						}
					}
				}
			}

		});
    }

	@Override
	public void onResume() {
		super.onResume();

		setMode(mEditMode);
		// The adapter is attached and rescanned on every resume, so files added or removed while
		// paused show up.
		setListAdapter(mAdapter);
		refreshList();
	}

    private void refreshList() {
    	mAdapter.reScan();
    	mAdapter.notifyDataSetChanged();
    	
    	// The delete button is shown only while there is at least one file to act on.
    	if (mAdapter.getCount() > 0) {
    		btnRemove.setVisibility(View.VISIBLE);
    	} else {
    		btnRemove.setVisibility(View.GONE);
    	}
    	
    	// The list should now be shown.
		setListShown(true);
    }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		performSearchAction(s.toString());
		
	}
	
	private void performSearchAction(String query) {
    	
    	if (!TextUtils.isEmpty(query)) {
    		
    		mCurrentBundle.putString(EXTRA_KEYWORD, query);
    		
    		// Filtering narrows the adapter's current items without rescanning the directory.
    		mAdapter.getFilter().filter(query);

    	} else {
    		
    		// Clearing the keyword rescans the files, which undoes any earlier filter.
    		mCurrentBundle.clear();
    		refreshList();
    	}
  	}

	/**
	 * @param editMode whether the list is in edit (delete) mode
	 */
	private void setMode(boolean editMode) {
		// The button label follows the mode: text_done while deleting, text_delete otherwise. The
		// adapter is told the same mode.
		if (editMode) {
			btnRemove.setText(R.string.text_done);
		} else {
			btnRemove.setText(R.string.text_delete);
		}
		mAdapter.setEditMode(editMode);
	}
}
