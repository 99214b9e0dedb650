/*
 * Shows a menu list built from string arrays, with a footer holding a terms checkbox, a terms link
 * and a registration button. The footer is inflated in onViewCreated using the inflater stored in
 * onCreateView. onActivityCreated configures it from the "registered" shared preference and then
 * appends it. When not registered, the terms text opens the terms screen and the button reads
 * "register" with tag 1001. When registered, the checkbox and terms text are hidden, the button
 * reads "save" with tag 1002, and the button is hidden for a European region code. Callers attach
 * the button's handler through setOnRegistrationListener.
 */
package com.priritec.peldarel.app.sandbox;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.util.ActivityHelper;
import com.priritec.common.util.LocaleHelper;
import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.ui.phone.settings.TncV4Activity;
import com.priritec.peldarel.ui.widget.DrawableTitleArrayAdapter;
import com.peldarel.merchant.android.R;

import java.util.List;

/**
 * The helper constructor is not a default constructor, so the ValidFragment lint check is suppressed. Instances
 * must come from createInstance or getInstance.
 */
@SuppressLint("ValidFragment")
public class ProfileListFragment
        extends ListFragment {


    private final static String TAG = "DrawableTitleListFragment";

    /**
     * Replaced by createInstance; getInstance builds one only when none exists, ignoring the
     * helper if one already does.
     */
    private static ProfileListFragment mInstance;

    private OnActionCallbacks mActionListener;
    private int mRowResourceId = -1;

    /**
     * Stored from the private constructor; not otherwise read in this class.
     */
    ActivityHelper mActivityHelper;

    View footerView;

    Button mButtonRegistration;

    CheckBox mCbRegistration;
    TextView mTvRegistration;

    LocaleHelper mLocaleHelper;

    /**
     * Obtained in the constructor and read in onActivityCreated for "registered" and "iso_code".
     */
    SharedPrefHelper mSharedPrefHelper;

    /**
     * Saved in onCreateView because onViewCreated needs it to inflate the footer.
     */
    LayoutInflater mInflater;

    public ProfileListFragment() {
        mSharedPrefHelper = SharedPrefHelper.getInstance(getActivity());
    }

    private ProfileListFragment(ActivityHelper helper) {
        mActivityHelper = helper;
        mSharedPrefHelper = SharedPrefHelper.getInstance(getActivity());
    }


    public static ProfileListFragment createInstance(ActivityHelper helper) {

        return mInstance = new ProfileListFragment(helper);
    }

    public static ProfileListFragment getInstance(ActivityHelper helper) {
        if(mInstance == null) {
            mInstance = new ProfileListFragment(helper);
        }

        return mInstance;
    }

    public boolean isTncChecked() {
        // Reports unchecked until onViewCreated has found the checkbox.
        if(mCbRegistration == null) {
            return false;
        }

        return mCbRegistration.isChecked();


    }

    public List<String[]> getMenuItems() {
        return getArrayAdapter().getMenuItems();
    }

    public void setOnActionCallbackListener(OnActionCallbacks listener) {
        mActionListener = listener;
    }

    public DrawableTitleArrayAdapter getArrayAdapter() {
        return (DrawableTitleArrayAdapter) getListAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getListView().setChoiceMode(ListView.CHOICE_MODE_NONE);
        getListView().setCacheColorHint(Color.TRANSPARENT);
        getListView().setVerticalScrollBarEnabled(false);
        getListView().setFastScrollEnabled(false);
        // Footer
        footerView = mInflater.inflate(R.layout.v_footer_profile_signup, null);

        // Only the views are found here; their text, visibility and tag are set in
        // onActivityCreated, which runs after this.
        mCbRegistration = (CheckBox) footerView.findViewById(R.id.a_settings_cb);
        mButtonRegistration = (Button) footerView.findViewById(R.id.a_settings_btn_register);
        mTvRegistration = (TextView) footerView.findViewById(R.id.a_settings_tv_tnc);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A missing "registered" value is read as not registered, which selects the registration
        // branch.
        if(!mSharedPrefHelper.getBoolean("registered")) {
            TextView tvRegistration = (TextView) footerView.findViewById(R.id.a_settings_tv_tnc);

            SpannableStringBuilder builder = new SpannableStringBuilder(tvRegistration.getText());
            // The whole terms text becomes one link, but only when it is non-empty. Clicking it
            // opens TncV4Activity, passing the terms title as "menu_disp_name".
            if (builder.length() > 0) {

                builder.setSpan(
                        new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                Intent intent = new Intent(getActivity(), TncV4Activity.class);
                                intent.putExtra("menu_disp_name", getString(R.string.text_tnc));
                                getActivity().startActivity(intent);
                            }
                        }, 0, builder.length(),
                        SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

            tvRegistration.setText(builder);

            // LinkMovementMethod is what lets the ClickableSpan receive taps on the text.
            tvRegistration.setMovementMethod(LinkMovementMethod.getInstance());
            mCbRegistration.setVisibility(View.VISIBLE);
            tvRegistration.setVisibility(View.VISIBLE);
            mButtonRegistration.setText(R.string.text_register);
            // 1001 marks the register action and 1002 marks save, so the listener given to
            // setOnRegistrationListener can tell the two apart from the view's tag.
            mButtonRegistration.setTag(Integer.valueOf(1001));

        } else {
            mCbRegistration.setVisibility(View.GONE);
            mTvRegistration.setVisibility(View.GONE);
            mButtonRegistration.setText(R.string.text_save);
            mButtonRegistration.setTag(Integer.valueOf(1002));

            // When "iso_code" is unset, "SGP" is used for the region check.
            if(LocaleHelper.getInstance(getActivity()).isEuropeRegion(mSharedPrefHelper.getString("iso_code", "SGP"))) {
                // EU countries...
                mButtonRegistration.setVisibility(View.GONE);
            } else {
                mButtonRegistration.setVisibility(View.VISIBLE);
            }

        }

        // Appended after the adapter's rows, once its content has been configured.
        getListView().addFooterView(footerView);

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if(mActionListener != null) {
            mActionListener.onItemClicked(l, v, position, id);
        }
    }

    public void setOnRegistrationListener(View.OnClickListener listener) {
        // Needs onViewCreated to have run, since the button is looked up there.
        mButtonRegistration.setOnClickListener(listener);
    }

    /**
     * Needs at least two arrays and a layout id other than -1; otherwise it only logs, with the
     * TAG above, and keeps the previous adapter.
     */
    public void setDataSets(int layoutResId, String[]  ...  datas) {
        mRowResourceId = layoutResId;
        if(datas.length > 1 && mRowResourceId != -1) {
            setListAdapter(new DrawableTitleArrayAdapter(getActivity(), layoutResId, datas));
        } else {
            LogU.e(TAG, new Exception("array items are not complete"));
        }

    }


    public interface OnActionCallbacks {

        public void onItemClicked(ListView parent, View view, int position, long id);

    }

}
