/*
 * Provides a search screen made of a text box, a map button and a list with an empty view, and
 * forwards user actions to optional callback interfaces set by the host. onViewCreated wires the
 * widgets, so the methods that touch the search box, list or empty view need it to have run first,
 * except clearSearchText and the two-argument setSearchBoxText, which check for a missing box. A
 * static field holds one current instance, and onDestroy clears it only when it still points at
 * the destroyed fragment. List taps go first to the overridable onListItemClicked and then to
 * OnActionCallbacks, and an integer search id travels alongside the text so callers can tell
 * searches apart.
 */
package com.priritec.peldarel.app.sgp3;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peldarel.merchant.android.R;

/***
 * This fragment acts as a searcher which provides controls that take search parameters.
 */
public class AbsSuppDirListFragment extends Fragment implements AdapterView.OnItemClickListener {
    private static final String TAG = "AbsSearchListFragment";

    private static AbsSuppDirListFragment mInstance;

    private ListView mListView;
    private View mEmptyView;
    private EditText mEditText;
    private Button mBtnMap;

    private OnSearchBeginCallbacks mSearchCallbacks;
    private OnMapCallbacks mMapCallbacks;
    private OnSearchKeyEventCallbacks mSearchBoxEventCallbacks;
    private OnEditTextCallbacks mTextActionListener;

    private OnActionCallbacks mActionListener;

    /**
     * Defaults to 0, the same value clearSearchId restores.
     */
    private int mSearchId;

    public static AbsSuppDirListFragment createInstance() {
        mInstance = new AbsSuppDirListFragment();
        return mInstance;
    }

    public static AbsSuppDirListFragment getInstance() {
        if (mInstance == null) {
            mInstance = new AbsSuppDirListFragment();
        }
        return mInstance;
    }

    public void setSearchBeginListener(OnSearchBeginCallbacks searchCallbacks) {
        mSearchCallbacks = searchCallbacks;
    }

    public OnEditTextCallbacks getTextActionListener() {
        return mTextActionListener;
    }

    public void setTextActionListener(OnEditTextCallbacks textChangedListener) {
        mTextActionListener = textChangedListener;
    }

    public OnActionCallbacks getActionCallbacksListener() {
        return mActionListener;
    }

    public void setActionCallbacksListener(OnActionCallbacks listener) {
        mActionListener = listener;
    }

    public void setSearchBoxKeyEventCallbacks(OnSearchKeyEventCallbacks searchBoxEventCallbacks) {
        mSearchBoxEventCallbacks = searchBoxEventCallbacks;
    }

    public OnMapCallbacks getMapCallbacks() {
        return mMapCallbacks;
    }

    public void setMapCallbacks(OnMapCallbacks callback) {
        mMapCallbacks = callback;
    }

    public int getSearchId() {
        return mSearchId;
    }

    public void setSearchId(int searchId) {
        mSearchId = searchId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the root of the layout are not
        // resolved against the container.
        final View view = inflater.inflate(R.layout.f_supp_dir_search_list, null, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mEmptyView = view.findViewById(R.id.f_search_empty_view);

        setListView((ListView) view.findViewById(R.id.f_search_list_lv));
        // With an empty view set, the ListView hides itself and shows this view whenever its
        // adapter has no rows.
        getListView().setEmptyView(mEmptyView);
        getListView().setOnItemClickListener(this);
        getListView().setCacheColorHint(0x00000000);
        getListView().setScrollingCacheEnabled(true);
        getListView().setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mBtnMap = (Button) view.findViewById(R.id.f_search_map);
        mBtnMap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap with no registered OnMapCallbacks does nothing.
                if (getMapCallbacks() != null) {
                    getMapCallbacks().onMapButtonClicked(v);
                }
            }
        });

        mEditText = (EditText) view.findViewById(R.id.f_search_et);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action even when no OnSearchBeginCallbacks is
                // set, so the IME skips its default handling; other actions return false and keep
                // it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mSearchCallbacks != null) {

                        CharSequence s = v.getText();
                        mSearchCallbacks.onSearchKeyDown(v, s);
                    }
                    return true;
                }
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (getTextActionListener() != null) {
                    getTextActionListener().onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEditText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Every key reaches the raw key callback before the cases below, including keys
                // this listener then consumes.
                if (mSearchBoxEventCallbacks != null) {
                    mSearchBoxEventCallbacks.onKeyChanged(v, keyCode, event);
                }
                switch (keyCode) {
                case KeyEvent.KEYCODE_DEL:
                    // Only a repeated DEL, delivered as ACTION_MULTIPLE, wipes the whole text and
                    // consumes the event; a single DEL falls through to the normal one-character
                    // delete.
                    if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
                        mEditText.getEditableText().clear();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_ENTER:
                    // Only the down half of an Enter press starts a search, so one press reports
                    // once; the event is not consumed, so the box still receives it.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (mSearchCallbacks != null) {
                            Editable e = ((EditText) v).getText();
                            mSearchCallbacks.onSearchKeyDown(v, e);
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_BACK:
                    break;
                }
                // False lets the EditText go on processing every key not returned above.
                return false;
            }
        });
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
        // The identity check stops an older fragment being destroyed from erasing a newer instance
        // that createInstance made in the meantime.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        final ListView l = (ListView) parent;
        // The subclass hook runs before the external listener, so a subclass can update its own
        // state first.
        onListItemClicked(l, view, position, id);

        if (getActionCallbacksListener() != null) {
            getActionCallbacksListener().onListItemClicked(l, view, position, id);
        }
    }

    /**
     * Clear the sticky object search identifier, this is usually used by sub-classes, i.e., you can
     * create new identifier for differentiating the search parameter.
     */
    public void clearSearchId() {
        mSearchId = 0;
    }

    public void setListAdapter(ListAdapter adapter) {
        getListView().setAdapter(adapter);
    }

    public CursorAdapter getListAdapter() {
        // The cast requires that the adapter set through setListAdapter is a CursorAdapter; any
        // other adapter makes this throw ClassCastException.
        return (CursorAdapter) getListView().getAdapter();
    }

    public ListView getListView() {
        return mListView;
    }

    public void setListView(ListView listView) {
        mListView = listView;
    }

    public void setSearchBoxEnabled(boolean enabled) {
        // GONE removes the box from layout so the list takes its space; its text and listeners
        // stay in place.
        mEditText.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setSearchBoxHint(String hint) {
        mEditText.setHint(hint);
    }

    public EditText getSearchBox() {
        return mEditText;
    }

    public String getSearchBoxText() {
        return mEditText.getText().toString();
    }

    public void clearSearchText() {
        if (mEditText != null) {
            // setText fires the TextWatcher above, so the registered OnEditTextCallbacks receives
            // the emptied text.
            mEditText.setText("");
        }
    }

    public void setSearchBoxText(String text) {
        // Unlike the two-argument form this has no null check, so it needs onViewCreated to have
        // run; it also notifies OnEditTextCallbacks through the TextWatcher.
        mEditText.setText(text);
    }

    public void setSearchBoxText(String text, int searchId) {
        if (mEditText != null) {
            mEditText.setText(text);
        }
        // The id is stored even if the box does not exist yet, and only after the text, so a
        // text-change callback fired by setText still sees the previous id.
        setSearchId(searchId);
    }

    protected void setListShown(boolean shown) {
        // Exactly one of the list and the empty view is visible after this call.
        if (shown) {
            getListView().setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        } else {
            getListView().setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    public void performSearchAction(int searchId, CharSequence searchText) {

    }

    public void onListItemClicked(ListView l, View view, int position, long id) {
    }

    public interface OnActionCallbacks {
        void onListItemClicked(ListView listView, View v, int position, long id);
    }

    public interface OnSearchBeginCallbacks {
        void onSearchKeyDown(View v, CharSequence text);
    }

    public interface OnEditTextCallbacks {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface OnMapCallbacks {
        void onMapButtonClicked(View v);
    }

    public interface OnSearchKeyEventCallbacks {
        void onKeyChanged(View v, int keyCode, KeyEvent event);
    }
}
