/*
 * Shows the supported languages as a single-choice list and switches the app locale when the user
 * picks a different one. The chosen row position is stored under "language_sel" and checked again
 * on the next visit, so this relies on getSupportedLanguages keeping the same order. A change also
 * sets "sync_req" and restarts at the sign-in screen with a cleared task.
 */
package com.priritec.peldarel.ui.phone.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.util.LocaleHelper;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.ui.BaseAclSessionActivity;
import com.priritec.peldarel.ui.phone.SignInActivity;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

/**
 * Language Activity.
 * 
 * UI to allow user to set language preference
 */
public class LanguageV3Activity extends BaseAclSessionActivity implements AdapterView.OnItemClickListener {

    ListView mListView;
    private ArrayAdapter<String> mAdapter;
    int mSelectedMenuPos;
    SharedPrefHelper mPrefHelper;
    LocaleHelper mLocaleHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_settings_language);

        mListView = (ListView) findViewById(R.id.a_settings_list);
        mListView.setOnItemClickListener(this);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        getActivityHelper().setBookmarkOptionMenuVisible(false);

        mPrefHelper = SharedPrefHelper.getInstance(this);
        mLocaleHelper = LocaleHelper.getInstance(this);

        // -1 when nothing has been saved yet.
        mSelectedMenuPos = mPrefHelper.getInt("language_sel", -1);

        String[] languages = mLocaleHelper.getSupportedLanguages();
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, languages);
        mListView.setAdapter(mAdapter);
        mListView.setItemChecked(mSelectedMenuPos, true);

    }

    @Override
    protected void onPause() {
        super.onPause();

        // clear adapter
        mAdapter = null;

    }

    @Override
    protected void onStart() {
        super.onStart();

        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        FlurryAgent.setLogEvents(true);

    }

    @Override
    protected void onStop() {
        super.onStop();

        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        FlurryAgent.logEvent("MENU_LANGUAGE");
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {

        // The row layout is simple_list_item_single_choice, whose root view is a text view, so the
        // cast gives the language name that is passed to processLocale.
        TextView tv = (TextView) view;

        String selected = tv.getText()
                .toString();

        // if the old != new
        if (pos != mSelectedMenuPos) {

            // set locale
            mLocaleHelper.processLocale(selected);

            // let's update the sharedprefs
            mSelectedMenuPos = pos;
            mPrefHelper.putInt("language_sel", mSelectedMenuPos);
            // force re-sync of menu
            mPrefHelper.putBoolean("sync_req", true);

            // send user back to login screen
            Intent intent = new Intent(this, SignInActivity.class);
            // Clearing the task removes this and any earlier screens, so the following screens are
            // created again under the new locale; the finish below ends this activity as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            finish();
        }
    }

}
