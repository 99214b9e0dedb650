package com.priritec.peldarel.app.geninfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.common.ui.widget.CollapsibleCursorAdapter;
import com.priritec.common.util.ActivityHelper;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.widget.MergeAdapter;
import com.peldarel.merchant.android.R;

/**
 * Lint is silenced because the private constructor takes an ActivityHelper; new instances are
 * built through createInstance, and the public no-arg constructor serves framework re-creation.
 */
@SuppressLint("ValidFragment")
public class FaqCatCurListFragment extends BaseSearchListFragment implements LoaderManager.LoaderCallbacks<Cursor>, BaseSearchListFragment.OnEditTextCallbacks {

    private static final String EXTRA_KEYWORD = "kw";

    /**
     * Loader ids within this fragment's LoaderManager: the unfiltered category list, the
     * keyword-filtered categories, and the keyword-filtered questions.
     */
    private static final int FAQ_CAT_ID = 1001;
    private static final int FAQ_CAT_GROUP_ID = 1002;
    private static final int FAQ_CAT_QUESTION_ID = 1003;

    SimpleCursorAdapter mAdapterCategory;
    CollapsibleCursorAdapter mAdapterQuestion;
    MergeAdapter mMergeAdapter;
    Bundle mCurrentBundle;
    ActivityHelper mActivityHelper;

    public FaqCatCurListFragment() {
    }

    private FaqCatCurListFragment(ActivityHelper activityHelper) {
        mActivityHelper= activityHelper;
    }


    public static FaqCatCurListFragment createInstance(ActivityHelper activityHelper){

        FaqCatCurListFragment frag = new FaqCatCurListFragment(activityHelper);
        return frag;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);


    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up list view
        ListView listView = getListView();
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setVerticalScrollBarEnabled(false);
        listView.setFastScrollEnabled(true);

        // To retrieve data from extra bundle
        Bundle b = getActivity().getIntent().getExtras();
        // Extras can be null when the activity was started without any, in which case the action
        // bar titles are left as they were.
        if (b != null && mActivityHelper != null){
            // Parent menu name as title, menu name as subtitle
            String category = b.getString("menu_disp_name");
            String parentCategory = b.getString("menu_parent_disp_name");
            mActivityHelper.setActionBarTitle(parentCategory);
            mActivityHelper.setActionBarSubtitle(category);
        }



    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Create initial bundle
        mCurrentBundle = new Bundle();

        // Reset the share option menu to invisible in beginning
        if (mActivityHelper != null) {
            mActivityHelper.setShareOptionMenuVisible(false);
        }

        // Initialize the Category Adapter
        mAdapterCategory = new SimpleCursorAdapter(getActivity(), R.layout.li_horizontal_drawable_single_title1,
                null, new String[] { "fq_title", "fq_id" }, new int[] {
                R.id.li_horizontal_tv_text1,R.id.li_horizontal_tv_hidden1
        }, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

        // Initialize the Question Adapter
        String[] from = { "fql_question", "fql_answer" };

        mAdapterQuestion = new CollapsibleCursorAdapter(getActivity(), null, from);

        // Prepare Separator View Object
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMergeAdapter = new MergeAdapter();

        // Category section
        View categorySeparator = layoutInflater.inflate(R.layout.v_separator_category, null);
        mMergeAdapter.addView(categorySeparator, false);
        mMergeAdapter.addAdapter(mAdapterCategory);

        // Question Section
        View questionSeparator = layoutInflater.inflate(R.layout.v_separator_question, null);
        mMergeAdapter.addView(questionSeparator, false);
        mMergeAdapter.addAdapter(mAdapterQuestion);


        setSearchBoxHint(getResources().getString(R.string.text_ts_search_hint));
        // From here on every text change in the search box triggers performSearchAction.
        setTextActionListener(FaqCatCurListFragment.this);

        // Fire up the loader
        getLoaderManager().initLoader(FAQ_CAT_ID, null, this);
    }

    // Called when a new Loader needs to be created
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The list is hidden on every loader creation and shown again only when the category or
        // question load finishes, so a filtered search stays hidden until its questions arrive.
        setListShown(false);
        Uri uri = null;
        switch (id){
            case FAQ_CAT_ID:
                // With no keyword only categories are shown; the merged category and question list
                // is attached only when a question load is created.
                setListAdapter(mAdapterCategory);
                // Build the default list Uri
                uri = PeldarelContract.FaqCat.buildUri();
                break;
            case FAQ_CAT_GROUP_ID:
                // The filtered loaders are always started with mCurrentBundle, which carries the
                // current keyword.
                if (args != null) {
                    // Build the filtered category Uri
                    uri = PeldarelContract.FaqCat.buildFilteredUri(args.getString(EXTRA_KEYWORD));
                }
                break;
            case FAQ_CAT_QUESTION_ID:
                if (args != null){
                    // Build the filtered question Uri
                    uri = PeldarelContract.FaqCat.buildFilteredQuestionUri(args.getString(EXTRA_KEYWORD));
                    // The merged list is attached before the questions arrive, and the category
                    // section already holds the filtered categories at that point.
                    setListAdapter(mMergeAdapter);
                }
                break;
		default:
			break;
        }

        // Now create and return a CursorLoader that will take care of
        // creating a Cursor for the data being displayed.
        return new CursorLoader(getActivity(), uri, null, null, null, null);
    }

    // Called when a previously created loader has finished loading
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()){
            case FAQ_CAT_ID:
                // Swap the new cursor in. (The framework will take care of closing the
                // old cursor once we return.)
                mAdapterCategory.swapCursor(data);
                // The list should now be shown.
                setListShown(true);
                break;
            case FAQ_CAT_GROUP_ID:
                // Check if the question loader already exists
                Loader<Cursor> _loader= getLoaderManager().getLoader(FAQ_CAT_QUESTION_ID);
                mAdapterCategory.swapCursor(data);
                if (_loader != null){
                    // initLoader on an existing id keeps the old arguments and cached result, so
                    // restarting is needed to pick up a new keyword.
                    getLoaderManager().restartLoader(FAQ_CAT_QUESTION_ID, mCurrentBundle,this);
                }else {
                    getLoaderManager().initLoader(FAQ_CAT_QUESTION_ID, mCurrentBundle,this);
                }
                break;
            case FAQ_CAT_QUESTION_ID:
                mAdapterQuestion.changeCursor(data);
                // The list should now be shown.
                setListShown(true);
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // This is called when the last Cursor provided to onLoadFinished()
        // above is about to be closed.  We need to make sure we are no
        // longer using it.
        mAdapterCategory.changeCursor(null);
        // A reset of any loader clears both adapters, because the category adapter serves the
        // unfiltered and the filtered category loads.
        mAdapterQuestion.changeCursor(null);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before,int count) {
        performSearchAction(text.toString());
    }
    private void performSearchAction(String keyword) {

        // called when search action is to be performed
        if (!TextUtils.isEmpty(keyword)) {
            // The keyword is stored in the shared bundle, so the question load started later in
            // onLoadFinished sees the same value.
            mCurrentBundle.putString(EXTRA_KEYWORD, keyword);
            // If the loader already exists it is restarted so the new keyword is used; initLoader
            // would only return the previous result.
            Loader<Cursor> loader = getLoaderManager().getLoader(FAQ_CAT_GROUP_ID);
            if (loader != null) {
                getLoaderManager().restartLoader(FAQ_CAT_GROUP_ID, mCurrentBundle, FaqCatCurListFragment.this);
            } else {
                getLoaderManager().initLoader(FAQ_CAT_GROUP_ID, mCurrentBundle, FaqCatCurListFragment.this);
            }
        } else {
            // Clearing the search box reloads the full category list, which also switches the list
            // adapter back to categories only and hides the question section.
            getLoaderManager().restartLoader(FAQ_CAT_ID, null, FaqCatCurListFragment.this);
        }


    }


}
