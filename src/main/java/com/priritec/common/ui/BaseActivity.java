/*
 * Abstract base for the app's FragmentActivity screens. It wraps the base context with the locale
 * from LocaleManager, and in onPostCreate it reads the display name, parent display name and
 * module id from the launching intent's extras to build the action bar through ActivityHelper. The
 * bookmark menu item moves in two directions: checkBookmarkSyncState reads the module's md_marked
 * column from the content provider after creation, and onOptionsItemSelected writes each toggle to
 * both the provider and the "bm_states" shared-preference map. It also offers helpers for starting
 * activities with extras, for fragment transactions that record the latest fragment in mFragment,
 * and for back-stack popping, the soft keyboard, network state, storage permission and a
 * session-timeout dialog.
 */
package com.priritec.common.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.priritec.Cfg;
import com.priritec.common.util.ActivityHelper;
import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.common.util.UIUtil;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.util.LocaleManager;
import com.priritec.peldarel.util.ProfilesUtils;
import com.bugsense.trace.BugSenseHandler;
import com.peldarel.merchant.android.R;

import java.util.Map;

  /**
   * A default Activity class
   *
   */
  public abstract class BaseActivity extends FragmentActivity {
    private static final String TAG = "BaseActivity";
    /**
     * Request code passed to requestPermissions in isStoragePermissionGranted, so a subclass can
     * match it in its permission-result callback.
     */
    public static final int  GRANT_PERMISSION_ID = 100;
    /**
     * Set by the open, reopen, reload and switch methods and cleared by closeFragment; back-stack
     * pops do not update it, so it can name a fragment that is no longer shown.
     */
    protected Fragment mFragment;

    private SharedPrefHelper mSharedPref;
    /**
     * Stays 0 until onPostCreate reads "menu_id". It is used as md_id in the bookmark query,
     * update and preference key, so a screen started without that extra works on module id "0".
     */
    protected long moduleId = 0;

    public long getModuleId() {
      return moduleId;
    }

    /**
     * Defines the {@link ActivityHelper} by {@link ActivityHelper#createInstance}.
     */
    final ActivityHelper mActivityHelper = ActivityHelper.createInstance(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Must be set before any bookmark toggle, because persistBookmarkState reads and writes
      // through it.
      mSharedPref=SharedPrefHelper.getInstance(this);

      if (Cfg.BUGSENSE_ENABLED) {
        // The session is started only when the Cfg flag is on; onStop closes it under the same
        // flag.
        BugSenseHandler.initAndStartSession(BaseActivity.this, "BUGSENSE_API_KEY");
      }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
      // Wrapping the context here, before onCreate, makes the resources this activity resolves use
      // the locale that LocaleManager returns.
      super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);
      Bundle extras = getIntent().getExtras();

      if (extras != null) {
        String name = extras.getString("menu_disp_name");
        String parentDisplayName = extras.getString("menu_parent_disp_name");
        // Bundle.getLong returns 0 when "menu_id" is absent, so moduleId keeps the default module
        // id in that case.
        moduleId  = extras.getLong("menu_id");

        // A missing or empty parent name gives a top-level action bar. Otherwise a sub action bar
        // shows both names, for example parent "Reports" and name "Sales". A null name becomes "".
        if (TextUtils.isEmpty(parentDisplayName)) {
          mActivityHelper.setupActionBar(name == null ? "" : name, 0);
        } else {
          mActivityHelper.setupSubActionBar(parentDisplayName, name == null ? "" : name, 0);
        }
      }

      mActivityHelper.onPostCreate(savedInstanceState);
      // Runs after moduleId has been read from the extras, so the sync query targets this screen's
      // module row.
      checkBookmarkSyncState();
    }

    @Override
    protected void onStop() {
      super.onStop();
      if (Cfg.BUGSENSE_ENABLED) {
        BugSenseHandler.closeSession(BaseActivity.this);
      }
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
      // Delegate the event to the activity helper.
      if (mActivityHelper.onKeyLongPress(keyCode, event)) {
        // The helper consumed the long press, so the framework default is skipped.
        return true;
      }

      return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Delegate the event to the activity helper.
      if (mActivityHelper.onKeyDown(keyCode, event)) {
        // The helper consumed the key, so the default handling, such as back navigation, is
        // skipped.
        return true;
      }

      return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
      if (mActivityHelper.onCreateOptionsMenu(menu)) {
        return true;
      }

      // If not handled by mActivityHelper, let's do the default action.
      return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
      // Toggle the bookmark state of the current module.
      switch (item.getItemId()) {
        case R.id.menu_bookmark:
          // isChecked() here is the state before the tap. The lines below read isChecked() again
          // after the helper call, so the provider and the preferences store whatever state the
          // helper left on the item.
          getActivityHelper().setBookmarkOptionMenuFocus(!item.isChecked());
          ContentValues values = new ContentValues();
          values.put("md_marked", item.isChecked());
          // Only the row whose md_id equals the module id is updated; the same value is then
          // mirrored into preferences under that id as a string.
          getContentResolver().update(PeldarelContract.Module.buildUri(), values, "md_id=?", new String[]{String.valueOf(getModuleId())});
          persistBookmarkState(String.valueOf(getModuleId()), item.isChecked());
          return true;
        default:
      }

      // Delegate the event to the activity helper.
      if (mActivityHelper.onOptionsItemSelected(item)) {
        return true;
      }

      // If the event was not handled by mActivityHelper, let's handle it normally.
      return super.onOptionsItemSelected(item);
    }

    /**
     * Returns an {@link ActivityHelper} object associated with this activity.
     */
    protected ActivityHelper getActivityHelper() {
      return mActivityHelper;
    }

    /**
     * Converts an intent into a {@link android.os.Bundle} and placed as fragment's arguments.
     */
    public static Bundle intentToFragmentArguments(Intent intent) {
      // Never returns null; a null intent gives an empty bundle.
      Bundle arguments = new Bundle();
      if (intent == null) {
        return arguments;
      }

      final Uri data = intent.getData();
      if (data != null) {
        // The data URI is stored under "_uri" so that fragmentArgumentsToIntent can turn it back
        // into intent data.
        arguments.putParcelable("_uri", data);
      }

      final Bundle extras = intent.getExtras();
      if (extras != null) {
        arguments.putAll(intent.getExtras());
      }

      return arguments;
    }

    /**
     * Converts fragment arguments in a {@link android.os.Bundle} back into an intent.
     */
    public static Intent fragmentArgumentsToIntent(Bundle arguments) {
      Intent intent = new Intent();
      if (arguments == null) {
        return intent;
      }

      // Reverses intentToFragmentArguments. A bundle holding "_uri" plus extras becomes an intent
      // whose data is that URI, and "_uri" is removed from the copied extras so it does not appear
      // twice.
      final Uri data = arguments.getParcelable("_uri");
      if (data != null) {
        intent.setData(data);
      }

      intent.putExtras(arguments);
      intent.removeExtra("_uri");
      return intent;
    }

    /**
     * Sets the title and stores its text as the menu display name extra of the intent.
     *
     * @param titleId The id of the string resource to display in the action bar.
     */
    @Override
    public void setTitle(int titleId) {
      super.setTitle(titleId);
      // Keeps "menu_disp_name" in the intent matching the shown title, so restartActivity, which
      // reuses getIntent(), rebuilds the action bar with that title.
      getIntent().putExtra("menu_disp_name", getString(titleId));
    }

    public void openActivity(Intent intent) {
      startActivity(intent);
    }

    public void openActivity(Context context, Class<?> cls) {
      Intent intent = new Intent(context, cls);
      startActivity(intent);
    }

    public void openActivity(final Context context, final Class<?> cls, String displayName) {
      Intent intent = new Intent(context, cls);
      intent.putExtra("menu_disp_name", displayName);
      startActivity(intent);
    }

    public void openActivity(final Context context, final Class<?> cls, String parentDisplayName, String displayName) {
      Intent intent = new Intent(context, cls);
      intent.putExtra("menu_parent_disp_name", parentDisplayName);
      intent.putExtra("menu_disp_name", displayName);
      startActivity(intent);
    }

    public void openActivity(final Context context, final Class<?> cls, boolean newTask) {
      Intent intent = new Intent(context, cls);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
              | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
    }

    public void openActivityWithTransition(Intent intent) {
      startActivity(intent);

      // Slide right to left transition.
      if (!UIUtil.isHoneycomb()) {
        // The slide animation is applied only when UIUtil.isHoneycomb() returns false; otherwise
        // the default transition plays.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
      }
    }

    public void openActivityWithTransition(final Context context, final Class<?> cls, String displayName) {
      Intent intent = new Intent(context, cls);
      intent.putExtra("menu_disp_name", displayName);
      openActivityWithTransition(intent);
    }

    public void restartActivity() {
      LogU.d(TAG, "restartActivity>");
      // The same intent, with its extras, is relaunched, so the new instance gets the same title
      // and module id. Zero transitions around finish and start, plus NO_ANIMATION, suppress the
      // visible animation.
      final Intent intent = getIntent();
      overridePendingTransition(0, 0);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      finish();

      overridePendingTransition(0, 0);
      startActivity(intent);
    }

    public Fragment getCurrentFragment() {
      return mFragment;
    }

    public void openFragment(int id, Fragment fragment, String tag) {
      openFragment(id, fragment, tag, null);
    }

    public void openFragment(int id, Fragment fragment, String tag, Bundle bundle) {
      mFragment = fragment;
      // Existing arguments are kept when bundle is null.
      if (bundle != null) fragment.setArguments(bundle);

      FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
      // Slide right transition.
      fm.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);

      // add, not replace: fragments already in the container stay, and this transaction is not put
      // on the back stack.
      fm.add(id, fragment, tag);
      fm.commit();
    }

    public void openFragmentNoTransition(int id, Fragment fragment, String tag) {
      mFragment = fragment;

      FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
      fm.setTransition(FragmentTransaction.TRANSIT_NONE);

      fm.add(id, fragment, tag);
      fm.commit();
    }

    public void closeFragment(Fragment fragment) {
      mFragment = null;

      FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
      fm.remove(fragment);
      fm.commit();
    }

    public void reopenFragment(int id, Fragment fragment, String tag) {
      mFragment = fragment;
      // Back-stack entries up to and including the one named by tag are popped first. Then the
      // fragment is removed and re-added in one transaction without animation.
      popFragmentBackStack(tag);

      FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
      fm.remove(fragment);
      fm.setTransition(FragmentTransaction.TRANSIT_NONE);

      fm.add(id, fragment, tag);
      fm.commit();
    }

    public void reloadFragment(int id, Fragment fragment, String tag, boolean addToHistory) {
      mFragment = fragment;

      FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
      // Detaching and attaching in the same transaction rebuilds the fragment's view while keeping
      // the same fragment instance.
      fm.detach(fragment);
      fm.attach(fragment);

      if (addToHistory) {
        fm.addToBackStack(tag);
      }

      fm.commit();
    }

    public void switchFragment(int id, Fragment fragment, String tag, boolean addToHistory) {
      mFragment = fragment;

      FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
      // replace removes whatever fragments the container holds. The back-stack entry reuses the
      // tag, so popFragmentBackStack(tag) and getActiveFragment can find it.
      fm.replace(id, fragment, tag);

      if (addToHistory) {
        fm.addToBackStack(tag);
      }

      fm.commit();
    }

    public boolean popFragmentBackStackImmediate() {
      return getSupportFragmentManager().popBackStackImmediate();
    }

    public void popFragmentBackStack(String tag) {
      // popBackStack is queued rather than run at once, so the logged count can still include the
      // entries being popped.
      getSupportFragmentManager().popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
      LogU.d(TAG, "stack history> " + getSupportFragmentManager().getBackStackEntryCount());
    }

    public Fragment getActiveFragment() {
      if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
        return null;
      }

      // Relies on the back-stack entry name equalling the fragment tag, as switchFragment and
      // reloadFragment give both the same value. Returns null on an empty stack or when no
      // fragment has that tag.
      String tag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
      return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public void popFragmentAllInclusiveBackStacks() {
      // The count is read once before the loop; each popBackStack is queued and runs after this
      // method returns.
      int count = getSupportFragmentManager().getBackStackEntryCount();
      for (int i = 0; i < count; i++) {
        int id = getSupportFragmentManager().getBackStackEntryAt(i).getId();
        getSupportFragmentManager().popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
      }

      LogU.d(TAG, "stack history> " + getSupportFragmentManager().getBackStackEntryCount());
    }

    public void popFragmentAllBackStacks() {
      // Each immediate pop shrinks the count right away, so the loop ends when the stack is empty.
      while (getSupportFragmentManager().getBackStackEntryCount() > 0) {
        popFragmentBackStackImmediate();
        LogU.d(TAG, "back stack count>" + getSupportFragmentManager().getBackStackEntryCount());
      }
    }

    public final String[] getStringArray(int id) {
      return getResources().getStringArray(id);
    }

    public void toast(String msg) {
      Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    public void toast(int id) {
      Toast.makeText(BaseActivity.this, getString(id), Toast.LENGTH_SHORT).show();
    }

    public void toggleSoftInput() {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    public final void showSoftKeyboard(final View view) {
      // The keyboard is shown only if the view accepts focus; otherwise nothing happens.
      if (view.requestFocus()) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
      }
    }

    public final void hideSoftKeyboard(final View view) {
      // Hiding also depends on the view taking focus, and it uses that view's window token.
      if (view.requestFocus()) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
    }

    public final boolean isNetworkConnected() {
      final ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
      // With no connectivity service, the device is reported as offline.
      if (cm == null) {
        return false;
      }

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        Network network = cm.getActiveNetwork();
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
        // On Android M and later, any capabilities object for the active network counts as
        // connected. Older releases require the active NetworkInfo to report isConnected().
        return capabilities != null;
      } else {
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
      }
    }

    /**
     * The server answered 102: the session has ended. OK logs out and opens the sign-in screen
     * (named by class name: it sits above this package).
     */
    public void showSessionTimedOutDialog() {
      AlertDialog alert = new AlertDialog.Builder(this).create();
      alert.setTitle(getString(R.string.text_error));
      alert.setMessage(getString(R.string.text_session_timeout));
      // Not cancelable, so the dialog can only be left through the OK button.
      alert.setCancelable(false);
      alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.text_ok), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface di, int i) {
          di.dismiss();
          // The session is logged out before the sign-in screen starts. CLEAR_TOP and finish()
          // remove this screen so back does not return to it.
          ProfilesUtils.logoutSession(BaseActivity.this);
          Intent intent = new Intent().setClassName(BaseActivity.this, "com.priritec.peldarel.ui.phone.SignInActivity");
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          startActivity(intent);
          finish();
        }
      });
      alert.show();
    }

    public boolean isStoragePermissionGranted() {
      // Below Android M, storage permissions are granted at install, so the method returns true
      // without prompting.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
          LogU.v(TAG,"Permission is granted");
          return true;
        } else {

          LogU.v(TAG,"Permission is revoked");
          // Both read and write are requested, but only write is checked. The method returns false
          // at once, and the user's answer arrives later in the permission callback with
          // GRANT_PERMISSION_ID.
          ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                  Manifest.permission.READ_EXTERNAL_STORAGE}, GRANT_PERMISSION_ID);
          return false;
        }
      }else {
        LogU.v(TAG,"Permission is granted");
        return true;
      }
    }

    public void persistBookmarkState(String key, boolean value) {

        // Read-modify-write of the whole "bm_states" map, keyed by module id string. For example,
        // module 7 toggled on stores "7" → "true", and other modules' entries are kept.
        Map<String, String> bm_states = mSharedPref.getKeyValueMap("bm_states");

        bm_states.put(key, String.valueOf(value));
        mSharedPref.putKeyValueMap("bm_states", bm_states);

    }

    private void checkBookmarkSyncState(){

      boolean bookmarked = false;
      Cursor cursor = null;
      try {

        // Only the first row of the result is used, even though an order is given.
        cursor = getContentResolver().query(PeldarelContract.Module.buildAllUri(), null, "md_id=?", new String[]{String.valueOf(getModuleId())}, "CAST(md_order_id AS INTEGER) ASC, md_disp_name ASC", null);
        if (cursor.moveToFirst()) {
          // Any md_marked value other than "0" (compared ignoring case) counts as bookmarked. When
          // no row matches, the menu focus is left unchanged.
          bookmarked = !cursor.getString(cursor.getColumnIndex("md_marked")).equalsIgnoreCase("0");
          getActivityHelper().setBookmarkOptionMenuFocus(bookmarked);
        }
      }catch(Exception ex){
        // Any failure during the query or read is logged and swallowed; the menu keeps its default
        // state and the cursor is still closed in finally.
        LogU.e(TAG, ex);

      }finally {
        if(cursor!=null) cursor.close();
      }
    }

  }
