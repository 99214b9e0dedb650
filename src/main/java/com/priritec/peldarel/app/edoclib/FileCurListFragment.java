/*
 * Lists the files in a document-library directory through FileArrayEmployeeAdapter, filters them
 * with the adapter's Filter as the user types, and lets a button toggle delete mode. The adapter
 * is built in onActivityCreated but attached and rescanned only in onResume, so each return to the
 * screen rereads the directory. The button, onResume and setMode share mEditMode, which keeps the
 * button label and the adapter's edit flag in step. A delete removes the file from disk and drops
 * its row only if that succeeds.
 */
package com.priritec.peldarel.app.edoclib;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.peldarel.ui.widget.FileArrayEmployeeAdapter;
import com.peldarel.merchant.android.R;

import java.io.File;
import java.util.ArrayList;

public class FileCurListFragment extends BaseSearchListFragment
		implements
			BaseSearchListFragment.OnEditTextCallbacks {
	private static final String EXTRA_KEYWORD = "kw";

	/**
	 * Stored as the ListView tag; no loader uses this id.
	 */
	public static final int DOC_FILE_LIST_ID = 1004;

	FileArrayEmployeeAdapter mAdapter;
	Bundle mCurrentBundle;
	Button btnRemove;

	private long mSelectedId = 1;

	/**
	 * Lives as long as the fragment instance, so onResume restores the mode the user left.
	 */
	boolean mEditMode = false;

	public FileCurListFragment() {
	}

	public static FileCurListFragment createInstance() {
		FileCurListFragment fragment = new FileCurListFragment();
		return fragment;
	}

	public long getSelectedId() {
		return mSelectedId;
	}

	public void setSelectedId(long selectedId) {
		this.mSelectedId = selectedId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// This layout must contain the list and R.id.btn_remove, which onViewCreated looks up.
		View layout = inflater.inflate(R.layout.f_search_list_file, null,
				false);
		return layout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		ListView list = getListView();

		LayoutInflater layoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View layoutHeader = layoutInflater.inflate(
				R.layout.v_header_document, null);
		list.addHeaderView(layoutHeader);

		list.setItemsCanFocus(false);
		// Single choice, unlike the category and document lists, which allow none.
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setCacheColorHint(0);
		list.setVerticalScrollBarEnabled(false);

		list.setFastScrollEnabled(true);

		list.setTag(DOC_FILE_LIST_ID);

		// 리스트 필터를 사용가능하도록 설정한다
		list.setTextFilterEnabled(true);

		btnRemove = (Button) view.findViewById(R.id.btn_remove);
		btnRemove.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Flips the mode and then notifies the adapter, so every visible row is rebound in
				// the new mode.
				mEditMode = !mEditMode;
				setMode(mEditMode);
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Starts empty; reScan in refreshList fills it.
		ArrayList<File> listFiles = new ArrayList<File>();
		mCurrentBundle = new Bundle();

		// This path is passed to the adapter, which does all the reading of the directory.
		String subDir = "/com.priritec.peldarel/files/edoc_lib";

		setTextActionListener(this);

		mAdapter = new FileArrayEmployeeAdapter(getActivity(),
				R.layout.li_horizontal_doc_lib_item, listFiles, subDir);

		mAdapter.setOnItemClickListener(new FileArrayEmployeeAdapter.OnItemClickListener() {
			public void onItemDeleted(ArrayAdapter<File> adapter,
					View view, int position, String id) {
				File file = adapter.getItem(position);
				if (file != null) {
					// The row is removed only after the file is deleted from disk; if the delete
					// fails, the list stays as it was.
					if (file.delete()) {
						adapter.remove(file);

						// refreshList, which rescans and updates the remove button, runs only
						// while rows remain.
						if (adapter.getCount() > 0) {
							refreshList();
						}
					}
				}
			}
		});
	}
	@Override
	public void onResume() {
		super.onResume();

		// The mode is applied before the adapter is attached and refreshed, so rows first draw in
		// the current mode.
		setMode(mEditMode);
		setListAdapter(mAdapter);
		// Rescans on every resume, which picks up files that changed while the fragment was
		// paused.
		refreshList();
	}

	/************************
	 * BaseSearchListFragment
	 ***********************/
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		performSearchAction(s.toString());
	}

	private void refreshList() {
		mAdapter.reScan();
		mAdapter.notifyDataSetChanged();

		// The remove button is shown only when there is at least one file.
		if (mAdapter.getCount() > 0) {
			btnRemove.setVisibility(View.VISIBLE);
		} else {
			btnRemove.setVisibility(View.GONE);
		}

		setListShown(true);
	}

	private void performSearchAction(String text) {
		if (!TextUtils.isEmpty(text)) {
			mCurrentBundle.putString(EXTRA_KEYWORD, text);
			// The adapter's Filter works out the matching files and updates the adapter with them.
			mAdapter.getFilter().filter(text);
		} else {
			// Empty text clears the stored keyword and rescans the directory, which brings back
			// the full list.
			mCurrentBundle.clear();
			refreshList();
		}
	}

	private void setMode(boolean isEdit) {
		if (isEdit) {
			// While in edit mode, the button reads as "done"; otherwise it offers "delete".
			btnRemove.setText(R.string.text_done);
		} else {
			btnRemove.setText(R.string.text_delete);
		}
		mAdapter.setEditMode(isEdit);
	}
}
