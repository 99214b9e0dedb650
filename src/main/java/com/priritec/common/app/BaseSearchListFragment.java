/*
 * Pairs a search EditText with a ListView and an empty view inflated from a layout, and passes
 * user actions to optional listeners. onViewCreated binds the views and wires three listeners on
 * the text box. The keyboard's search action and a hardware Enter key-down both call
 * OnSearchBeginCallbacks with the current text. Every text change goes to OnEditTextCallbacks.
 * Every raw key event goes to OnSearchKeyEventCallbacks before the key switch runs. List item
 * clicks reach the overridable onListItemClicked hook first and then OnActionCallbacks. An int
 * search id travels alongside the text, and methods that touch the views need onViewCreated to
 * have run.
 */
package com.priritec.common.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.CursorAdapter;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peldarel.merchant.android.R;

public class BaseSearchListFragment extends Fragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "AbsSearchListFragment";

    private EditText mEditText;

    private View mEmptyView;

    private ListView mListView;

    private OnEditTextCallbacks mTextActionListener;

    private OnActionCallbacks mActionListener;

    private OnSearchBeginCallbacks mSearchCallbacks;

    private OnSearchKeyEventCallbacks mSearchBoxEventCallbacks;

    /**
     * An integer tag set together with the search text through setSearchBoxText. Here it is only
     * read back by getSearchId, and 0 is the value clearSearchId resets it to.
     */
    private int mSearchId;

    /**
     * One shared instance per process. createInstance always replaces it, and getInstance creates
     * one only if none exists yet. It is cleared when that instance is destroyed.
     */
    private static BaseSearchListFragment mInstance;

    public static BaseSearchListFragment createInstance() {
        return mInstance = new BaseSearchListFragment();
    }

    public static BaseSearchListFragment getInstance() {
        if (mInstance == null) {
            mInstance = new BaseSearchListFragment();
        }
        return mInstance;
    }

    public void setSearchBeginListener(OnSearchBeginCallbacks listener) {
        mSearchCallbacks = listener;
    }

    public OnEditTextCallbacks getTextActionListener() {
        return mTextActionListener;
    }

    public void setTextActionListener(OnEditTextCallbacks textActionListener) {
        this.mTextActionListener = textActionListener;
    }

    public OnActionCallbacks getActionCallbacksListener() {
        return mActionListener;
    }

    public void setActionCallbacksListener(OnActionCallbacks mActionListener) {
        this.mActionListener = mActionListener;
    }

    public void setSearchBoxKeyEventCallbacks(OnSearchKeyEventCallbacks mSearchBoxEventCallbacks) {
        this.mSearchBoxEventCallbacks = mSearchBoxEventCallbacks;
    }

    public int getSearchId() {
        return mSearchId;
    }

    public void setSearchId(int mSearchId) {
        this.mSearchId = mSearchId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to a parent, so the container's layout parameters are not
        // applied to the root view.
        return inflater.inflate(R.layout.f_search_list, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmptyView = view.findViewById(R.id.f_search_empty_view);
        setListView((ListView) view.findViewById(R.id.f_search_list_lv));
        getListView().setEmptyView(mEmptyView);
        getListView().setOnItemClickListener(this);
        // A cache color hint of 0 makes the list's scrolling cache transparent, so the background
        // behind it shows while scrolling.
        getListView().setCacheColorHint(0);
        getListView().setScrollingCacheEnabled(true);
        getListView().setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_INSET);

        /**
         * Setup EditText and listeners.
         */
        mEditText = (EditText) view.findViewById(R.id.f_search_et);
        // Asks the soft keyboard to show a search action key, which the editor-action listener
        // below watches for.
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int event,
                                          KeyEvent keyEvent) {

                // The search action returns true, marking it handled even when no search listener
                // is set, so the default editor-action handling is skipped. Other actions return
                // false and are left to the default handling.
                if (event == EditorInfo.IME_ACTION_SEARCH) {
                    if (mSearchCallbacks != null) {
                        CharSequence query = textView.getText();
                        mSearchCallbacks.onSearchKeyDown(textView, query);
                    }
                    return true;
                }

                return false;

            }
        });

        // Only onTextChanged is forwarded. Its start, before and count describe the edit: typing
        // one letter at the end of "ab" gives start 2, before 0 and count 1.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (getTextActionListener() != null) {
                    getTextActionListener().onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {

                // The key listener is told about every key, including the ones the switch below
                // consumes or ignores.
                if (mSearchBoxEventCallbacks != null) {
                    mSearchBoxEventCallbacks.onKeyChanged(view, i, keyEvent);
                }

                switch (i) {
                    case KeyEvent.KEYCODE_BACK:
                        // Returning false lets the Back key propagate, so the back press is
                        // handled outside the text box.
                        return false;

                    case KeyEvent.KEYCODE_DEL:
                        // Only an ACTION_MULTIPLE delete event clears the whole text and is
                        // consumed. A single delete press breaks out, returns false and is handled
                        // normally by the EditText.
                        if (keyEvent.getAction() == KeyEvent.ACTION_MULTIPLE) {
                            mEditText.getEditableText().clear();
                            return true;
                        }
                        break;

                    case KeyEvent.KEYCODE_ENTER:
                        // Only the down half of Enter starts a search, so one press does not
                        // search twice. The method still returns false afterwards, so the key is
                        // not consumed.
                        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                            if (mSearchCallbacks != null) {

                                // The cast holds because this key listener is attached only to
                                // mEditText.
                                Editable query = ((EditText) view).getText();
                                mSearchCallbacks.onSearchKeyDown(view, query);
                            }

                        }

                        break;
                }

                return false;
            }
        });

        // Sets the text class with the no-suggestions flag, which replaces any input type
        // from the layout.
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        mEditText.setSelected(false);
        mEditText.clearFocus();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared slot only if it still points at this instance, so destroying a
        // replaced fragment keeps the newer one.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    /**
     * Empty hook for subclasses. It runs before the OnActionCallbacks listener on each item click.
     */
    public void onListItemClicked(ListView l, View v, int position, long id) {
        return;
    }

    /**
     * Empty by default, and nothing in this class calls it.
     */
    public void performSearchAction(int action, CharSequence query) {
        return;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        onListItemClicked((ListView) adapterView, view, position, id);
        if (getActionCallbacksListener() != null) {
            getActionCallbacksListener().onListItemClicked((ListView) adapterView, view, position, id);
        }
    }

    public void clearSearchId() {
        // 0 serves as the "no id" value.
        mSearchId = 0;
    }

    public void setListAdapter(ListAdapter adapter) {
        getListView().setAdapter(adapter);
    }

    public CursorAdapter getListAdapter() {
        // The cast requires the adapter given to setListAdapter to be a support CursorAdapter.
        // With no adapter set, it returns null.
        return (CursorAdapter) getListView().getAdapter();
    }

    public ListView getListView() {
        return mListView;
    }

    public void setListView(ListView mListView) {
        this.mListView = mListView;
    }

    public void setSearchBoxEnabled(boolean enable) {
        // GONE removes the box from the layout instead of leaving blank space where it was.
        mEditText.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setSearchBoxHint(String searchHint) {
        mEditText.setHint(searchHint);
    }

    public EditText getSearchBox() {
        return mEditText;
    }

    public String getSearchBoxText() {
        return mEditText.getText().toString();
    }

    public void clearSearchText() {
        // When mEditText is null, as before onViewCreated, this does nothing.
        // setSearchBoxText(String) has no such check.
        if (mEditText != null) {
            // Setting the text fires the text watcher, so OnEditTextCallbacks also sees the
            // clearing as a change.
            mEditText.setText("");
        }
    }


    public void setSearchBoxText(String searchText) {
        mEditText.setText(searchText);
    }

    public void setSearchBoxText(String searchText, int searchId) {
        if (mEditText != null) {
            mEditText.setText(searchText);
        }
        // The id is stored even when the text box does not exist yet and the text was skipped.
        setSearchId(searchId);
    }

    protected void setListShown(boolean shown) {
        // Switches between the list and the empty view only. Unlike BaseListFragment, there is no
        // progress view here.
        if (shown) {
            mEmptyView.setVisibility(View.GONE);
            getListView().setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            getListView().setVisibility(View.GONE);
        }
    }

    public interface OnSearchBeginCallbacks {

        void onSearchKeyDown(View textView, CharSequence query);

    }

    public interface OnSearchKeyEventCallbacks {

        void onKeyChanged(View view, int i, KeyEvent keyEvent);

    }

    public interface OnEditTextCallbacks {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface OnActionCallbacks {
        void onListItemClicked(ListView listView, View view, int position, long id);
    }
}
