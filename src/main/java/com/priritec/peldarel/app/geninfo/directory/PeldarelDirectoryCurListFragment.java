/*
 * Shows the Peldarel directory as a list of "da_name" values loaded by a CursorLoader, under a
 * header view whose address and website texts can be clicked. onViewCreated inflates the header,
 * wraps its two TextViews in ClickableSpans and adds it to the ListView. onActivityCreated later
 * sets a SimpleCursorAdapter and starts the loader, whose callbacks swap the cursor and hide or
 * show the list. Because the header is added, list positions shift by one, with position 0 being
 * the header.
 */
package com.priritec.peldarel.app.geninfo.directory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.util.ActivityHelper;
import com.priritec.common.util.MapUtils;
import com.priritec.peldarel.provider.PeldarelContract;
import com.peldarel.merchant.android.R;

@SuppressLint("ValidFragment")
public class PeldarelDirectoryCurListFragment extends BaseListFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private final static int DA_DIR_ID = 1001;

    ActivityHelper mActivityHelper;
    SimpleCursorAdapter mAdapter;

    /**
     * The framework re-creates the fragment through this constructor, and it leaves
     * mActivityHelper null, so onActivityCreated checks for null.
     */
    public PeldarelDirectoryCurListFragment () {
    }

    private PeldarelDirectoryCurListFragment (ActivityHelper helper) {
        mActivityHelper = helper;
    }

    public static PeldarelDirectoryCurListFragment createInstance(ActivityHelper helper) {
        return new PeldarelDirectoryCurListFragment(helper);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the ListView becomes its parent in addHeaderView below.
        final View listHeader = inflater.inflate(R.layout.v_header_peldarel_dir, null);

        // the header address opens the map
        TextView v = (TextView)listHeader.findViewById(R.id.m_header_tv_address);
        final SpannableStringBuilder linkAddr = new SpannableStringBuilder(v.getText());
        // An empty address gets no span, so there is nothing to click.
        if(linkAddr.length()>0){
            // The span covers the whole text. SPAN_EXCLUSIVE_EXCLUSIVE keeps any text later
            // inserted at either end outside the link.
            linkAddr.setSpan(new ClickableSpan(){

                @Override
                public void onClick(View widget) {

                    // The displayed text itself is the address handed to MapUtils.newMapIntent.
                    Intent i = MapUtils.newMapIntent(getActivity(), linkAddr.toString());
                    startActivity(i);
                }

            }, 0, linkAddr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        v.setText(linkAddr);
        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpan.
        v.setMovementMethod(LinkMovementMethod.getInstance());

        // the header website opens the browser
        v = (TextView)listHeader.findViewById(R.id.m_header_tv_website);
        final SpannableStringBuilder linkWeb = new SpannableStringBuilder(v.getText());
        // Applied whatever the text length; with empty text the span covers nothing.
        linkWeb.setSpan(new ClickableSpan(){

            @Override
            public void onClick(View widget) {

                String url = "http://".concat(linkWeb.toString());
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }

        }, 0, linkWeb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        v.setText(linkWeb);
        v.setMovementMethod(LinkMovementMethod.getInstance());

        ListView lv = getListView ();
        // Added here, before onActivityCreated sets the adapter, because older platforms do not
        // allow addHeaderView after the adapter is set.
        lv.addHeaderView(listHeader);
        lv.setItemsCanFocus (false);
        lv.setChoiceMode (ListView.CHOICE_MODE_SINGLE);
        lv.setVerticalScrollBarEnabled (false);
        lv.setFastScrollEnabled(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (mActivityHelper != null) {
            mActivityHelper.setShareOptionMenuVisible (false);
        }

        // Maps the "da_name" column to li_horizontal_tv_text1 in each row. The cursor starts null
        // and arrives in onLoadFinished.
        mAdapter = new SimpleCursorAdapter(getActivity(),
                R.layout.li_horizontal_drawable_single_title1, null,
                new String[]{"da_name"}, new int[]{
                R.id.li_horizontal_tv_text1}, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        setListAdapter(mAdapter);
        getLoaderManager().initLoader(DA_DIR_ID, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The list stays hidden while the query runs. Any id other than DA_DIR_ID leaves uri null.
        setListShown (false);
        Uri uri = null;
        switch (id) {
            case DA_DIR_ID:
                uri = PeldarelContract.PeldarelDirectory.buildUri ();
                break;
        }
        return new CursorLoader(getActivity(), uri, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // For SimpleCursorAdapter, changeCursor also closes the previous cursor.
        mAdapter.changeCursor(data);
        setListShown (true);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {
        // Releases the adapter's cursor before the loader closes it.
        mAdapter.changeCursor(null);
    }

}
