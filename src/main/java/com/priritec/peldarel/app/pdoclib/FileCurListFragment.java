/*
 * Lists the files that FileArrayPublicAdapter scans from a fixed document folder, with a search
 * box and a remove button. Typing a keyword runs the adapter's Filter, and an empty keyword
 * rescans the folder. The remove button toggles an edit mode shared by the button label, the
 * adapter and the delete callback. Deleting a row removes the file from disk and then rescans.
 * onResume re-applies the mode, attaches the adapter and rescans, so the list reflects disk
 * contents each time the fragment returns.
 */
package com.priritec.peldarel.app.pdoclib;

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
import com.priritec.peldarel.ui.widget.FileArrayPublicAdapter;
import com.peldarel.merchant.android.R;

import java.io.File;
import java.util.ArrayList;

public class FileCurListFragment extends BaseSearchListFragment implements BaseSearchListFragment.OnEditTextCallbacks {


    /**
     * Stored as the list view's tag.
     */
    public final static int DOC_FILE_LIST_ID = 1004;


    /**
     * Starts at 1 and is only read and written through its getter and setter here.
     */
    private long mSelectedId = 1L;

    private static final String EXTRA_KEYWORD = "kw";




    FileArrayPublicAdapter mAdapter;
    /**
     * Looked up in onViewCreated; refreshList and setMode both touch it, so they need the view to
     * exist.
     */
    Button btnRemove;

    Bundle mCurrentBundle;

    public FileCurListFragment() {

    }


    public static FileCurListFragment createInstance() {
        return new FileCurListFragment();
    }


    public long getSelectedId() {
        return mSelectedId;
    }

    public void setSelectedId(long mSelectedId) {
        this.mSelectedId = mSelectedId;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain the list and btn_remove, since onViewCreated looks both up.
        View view = inflater.inflate(R.layout.f_search_list_file, null, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ListView listView = getListView();

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.v_header_document, null);

        listView.addHeaderView(itemView);

        listView.setItemsCanFocus(false);
        // Single choice, unlike the cursor-backed document list, which uses no choice mode.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setVerticalScrollBarEnabled(false);
        listView.setFastScrollEnabled(true);
        listView.setTag(DOC_FILE_LIST_ID);
        listView.setTextFilterEnabled(true);
        btnRemove = (Button) view.findViewById(R.id.btn_remove);
        btnRemove.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Flips the mode, relabels the button and redraws the rows under the new mode.
                mEditMode = mEditMode ? false:true;
                setMode(mEditMode);
                mAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts empty; the adapter fills it from the folder path on reScan.
        ArrayList<File> list = new ArrayList<File>();
        mCurrentBundle = new Bundle();

        setTextActionListener(this);


        final FileArrayPublicAdapter adapter = mAdapter = new FileArrayPublicAdapter(getActivity(),
                R.layout.li_horizontal_doc_lib_item,
                        list, "/com.priritec.peldarel/files/pdoc_lib");

        adapter.setOnItemClickListener(new FileArrayPublicAdapter.OnItemClickListener() {

            @Override
            public void onItemDeleted(ArrayAdapter<File> parent, View v, int position, String id) {
                    // The row leaves the adapter only if the file was actually deleted; a failed
                    // delete leaves both disk and list unchanged.
                    File file = parent.getItem(position);
                    if(file != null) {
                        if(file.delete()) {
                            parent.remove(file);
                            // The list is rescanned after every delete; deleting the last
                            // item also leaves edit mode.
                            if(parent.getCount() == 0) {
                                mEditMode = false;
                                setMode(mEditMode);
                            }
                            refreshList();
                        }

                    }

            }

        });



    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is attached here, after the header added in onViewCreated.
        setMode(mEditMode);
        setListAdapter(mAdapter);
        refreshList();
    }



    @Override
    public void onTextChanged(CharSequence c, int start, int before, int count) {
        performSearchAction(c.toString());
    }


    private void refreshList() {
        // Update adapter
        mAdapter.reScan();
        mAdapter.notifyDataSetChanged();

        // The remove button appears only while there is at least one file, so an empty folder
        // offers no edit mode.
        if(mAdapter.getCount() > 0) {
            btnRemove.setVisibility(View.VISIBLE);
        } else {
            btnRemove.setVisibility(View.GONE);
        }
        setListShown(true);
    }

    private void performSearchAction(String keyword) {

        if(!TextUtils.isEmpty(keyword)) {
            mCurrentBundle.putString(EXTRA_KEYWORD, keyword);
            // Filtering runs asynchronously inside the adapter; clearing the box rescans instead
            // of filtering with an empty string.
            mAdapter.getFilter().filter(keyword);
        } else {
            mCurrentBundle.clear();
            refreshList();

        }
    }

    /**
     * Shared by the button handler, the delete callback and onResume, which re-applies it on
     * return.
     */
    boolean mEditMode = false;
    private void setMode(boolean mode) {

        // In edit mode the button offers "done", and otherwise it offers "delete".
        if(mode) {
            btnRemove.setText(R.string.text_done);
        } else {
            btnRemove.setText(R.string.text_delete);
        }

        mAdapter.setEditMode(mode);

    }


}
