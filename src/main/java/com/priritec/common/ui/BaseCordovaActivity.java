/*
 * Hosts a Cordova page in the SystemWebView of the a_cordovaweb layout and adds action bar and
 * bookmark handling for one module. onCreate sets the layout that makeWebView later searches for
 * the web view. onPostCreate then reads the module id and titles from the launching intent, sets
 * up the action bar through ActivityHelper, and reads the module's bookmark flag from the content
 * provider to set the bookmark menu state. Toggling the bookmark item writes the new flag both to
 * the module's provider row and to a shared preferences map keyed by module id. The remaining
 * methods are shortcuts for starting activities and showing toasts.
 */
package com.priritec.common.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.priritec.Cfg;
import com.priritec.common.util.ActivityHelper;
import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.common.util.UIUtil;
import com.priritec.peldarel.provider.PeldarelContract;
import com.bugsense.trace.BugSenseHandler;
import com.peldarel.merchant.android.R;
import com.zalmerel.daikinweb.PeldarelWebPlugin;

import java.util.Map;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

public abstract class BaseCordovaActivity extends CordovaActivity {
    /**
     * Built during construction with this activity, so it exists before any lifecycle callback
     * runs.
     */
    final ActivityHelper mActivityHelper = ActivityHelper.createInstance(this);

    public PeldarelWebPlugin getPlugin() {
        // Throws ClassCastException if the plugin registered as "PeldarelWeb" is not a
        // PeldarelWebPlugin.
        return ((PeldarelWebPlugin) appView.getPluginManager().getPlugin("PeldarelWeb"));
    }

    public long getModuleId() {
        return moduleId;
    }

    private SharedPrefHelper mSharedPref;
    private static final String TAG = "BaseActivity";
    /**
     * Stays 0 until onPostCreate copies the menu_id extra; the bookmark reads and writes use it as
     * the md_id value to match.
     */
    protected long moduleId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_cordovaweb);

        // Must be set before the bookmark item is toggled, because persistBookmarkState reads it.
        mSharedPref = SharedPrefHelper.getInstance(this);

        if (Cfg.BUGSENSE_ENABLED)
            BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Populate Actionbar menus
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String menuDispName = extras.getString("menu_disp_name");
            String parentMenuDispName = extras.getString("menu_parent_disp_name");

            // Bundle.getLong returns 0 when the extra is absent.
            moduleId = extras.getLong("menu_id");

            // A null or empty parent name gives a single-level action bar; otherwise a sub action
            // bar is built under the parent name. A null display name is passed as "".
            if (TextUtils.isEmpty(parentMenuDispName))
                mActivityHelper.setupActionBar((menuDispName == null ? "" : menuDispName), 0);
            else
                mActivityHelper.setupSubActionBar(parentMenuDispName, (menuDispName == null ? "" : menuDispName), 0);
        }

        mActivityHelper.onPostCreate(savedInstanceState);

        // Runs after moduleId is read above, so the lookup targets this module.
        checkBookmarkSyncState();
    }

    public ActivityHelper getActivityHelper() {
        return mActivityHelper;
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);

        // Update the intent
        Intent intent = getIntent();
        // Stores the resolved string under the same key onPostCreate reads, so later reads of this
        // intent's extras see the new title.
        intent.putExtra("menu_disp_name", getString(titleId));
    }

    @Override
    protected CordovaWebView makeWebView() {
        // Needs the layout set in onCreate; the view with id webview must be a SystemWebView or
        // the cast throws.
        SystemWebView webView = (SystemWebView) findViewById(R.id.webview);
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    protected void createViews() {
        // The color only changes when the preference is present, so the black default is never
        // applied on its own.
        if (preferences.contains("BackgroundColor")) {
            int backgroundColor = preferences.getInteger("BackgroundColor", Color.BLACK);
            // Background of activity:
            appView.getView().setBackgroundColor(backgroundColor);
        }

        appView.getView().requestFocusFromTouch();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // ActivityHelper gets the menu first; the base class is asked only when the helper returns
        // false.
        return mActivityHelper.onCreateOptionsMenu(menu) || super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        switch (menuItemId) {
            case R.id.menu_bookmark:
                // The flag stored below is read from item.isChecked() after this call, so it
                // reflects whatever check state the item holds at that point.
                getActivityHelper().setBookmarkOptionMenuFocus(!item.isChecked());
                // Set this change back to provider
                ContentValues values = new ContentValues();
                values.put("md_marked", item.isChecked());
                // Updates every module row whose md_id matches the current module id.
                getContentResolver().update(PeldarelContract.Module.buildUri(), values,
                        "md_id=?", new String[] {
                            String.valueOf(getModuleId())
                        });
                // Also update shared prefs
                persistBookmarkState(String.valueOf(getModuleId()), item.isChecked());
                return true;
        }

        // Items other than the bookmark go to ActivityHelper first, then to the base class if the
        // helper does not consume them.
        return mActivityHelper.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    public void openActivityNoTransition(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    public void openActivityNoTransition(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    public void openActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    public void openActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        startActivity(intent);
    }

    /***
     * Open a new activity with the slide in transition on pre API 11 devices.
     * 
     * @param intent
     */
    public void openActivityWithTransition(Intent intent) {
        startActivity(intent);
        // Only pre-Honeycomb devices get the slide-right-in and slide-left-out animations; newer
        // ones keep the default transition.
        if (!UIUtil.isHoneycomb())
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    /***
     * Show a toast with the default length {@link Toast#LENGTH_SHORT}.
     * 
     * @param messageId
     */
    public final void toast(final int messageId) {
        Toast.makeText(BaseCordovaActivity.this, getString(messageId), Toast.LENGTH_SHORT).show();
    }

    /***
     * Show a toast with the default length {@link Toast#LENGTH_SHORT}.
     * 
     * @param message
     */
    public final void toast(final String message) {
        Toast.makeText(BaseCordovaActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /***
     * Check the String against {@link TextUtils#isEmpty(CharSequence)}.
     * 
     * @param value The string value
     * @return true if the string is empty
     */
    public final boolean isEmpty(final String value) {
        return TextUtils.isEmpty(value);
    }

    /**
     * Try to persist the bookmark state in shared pref for quick access.
     * 
     * @param key
     * @param mark
     */
    private void persistBookmarkState(String key, boolean mark) {
        // Reads, changes and writes back the whole bm_states map; the value is stored as "true" or
        // "false", and an existing entry for the same module replaces the old value.
        Map<String, String> marks = mSharedPref.getKeyValueMap("bm_states");
        marks.put(key, String.valueOf(mark));
        mSharedPref.putKeyValueMap("bm_states", marks);
    }

    /**
     * Sets the bookmark menu focus from the md_marked column of the first row matching the module
     * id.
     */
    public void checkBookmarkSyncState() {
        Cursor cursor = null;
        try {
            // Look up the bookmark flag of the current module
            cursor = getContentResolver().query(PeldarelContract.Module.buildAllUri(), null, "md_id=?",
                    new String[] {
                        String.valueOf(getModuleId())
                    },
                    "CAST(md_order_id AS INTEGER) ASC, md_disp_name ASC", null);

            // With no matching row the menu is left as it is. Only "0", in any case, counts as not
            // bookmarked; any other string, such as "1", counts as bookmarked.
            if (cursor.moveToFirst()) {
                // Check bookmarked value
                boolean bookmarked = cursor.getString(cursor.getColumnIndex("md_marked")).equalsIgnoreCase("0") ? false
                        : true;
                // Change check state
                getActivityHelper().setBookmarkOptionMenuFocus(bookmarked);
            }
        } catch (Exception e) {
            // Any failure, including a null cursor, a missing column or a null md_marked value, is
            // logged and leaves the menu unchanged.
            LogU.e(TAG, e);
        } finally {
            // Closed on every path, including after an exception.
            if (cursor != null)
                cursor.close();
        }
    }
}
