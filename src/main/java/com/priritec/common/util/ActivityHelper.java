package com.priritec.common.util;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;

import com.peldarel.merchant.android.R;

/**
 * Runs the action bar of an older-version activity: title and subtitle, the up button, and the
 * option items (bookmark, share, setting, refresh) each screen switches on. The activity delegates
 * its menu and key callbacks here.
 */
public class ActivityHelper {
	private static final String TAG = "ActivityHelper";
	/** The settings screen the setting item opens. */
	private static final String SETTINGS_ACTIVITY = "com.priritec.peldarel.ui.phone.SettingsActivity";

	protected final Activity mActivity;

	private String mTitle;
	private String mSubtitle;
	private int mColor;
	/** Null until a screen says; then a bookmark shows only on a module screen (a menu_id extra). */
	private Boolean mBookmarkVisible;
	private boolean mBookmarkFocus;
	private boolean mShareVisible;
	private boolean mSettingVisible;
	private boolean mRefreshVisible;
	private boolean mRefreshLoading;
	private Menu mMenu;

	protected ActivityHelper(Activity activity) {
		mActivity = activity;
	}

	public static ActivityHelper createInstance(Activity activity) {
		return new ActivityHelper(activity);
	}

	private ActionBar getActionBar() {
		return mActivity.getActionBar();
	}

	public void onPostCreate(Bundle savedInstanceState) {
		mActivity.invalidateOptionsMenu();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		mMenu = menu;
		mActivity.getMenuInflater().inflate(R.menu.ab_main, menu);
		updateMenu();
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			mActivity.finish();
			return true;
		} else if (id == R.id.menu_setting) {
			Intent intent = new Intent().setClassName(mActivity, SETTINGS_ACTIVITY);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			mActivity.startActivity(intent);
			return true;
		}
		return false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		return false;
	}

	/** A top-level screen: no up button. */
	public void setupMainActivity() {
		setActionBarHomeEnabled(false);
	}

	/** A screen below a module: the up button goes back. */
	public void setupSubActivity() {
		setActionBarHomeEnabled(true);
	}

	/**
	 * Shows title (a null title keeps the current one) on the action bar; a non-zero color paints
	 * the bar.
	 */
	public void setupActionBar(String title, int color) {
		if (title != null) {
			setActionBarTitle(title);
		}
		setActionBarSubtitle(null);
		setColor(color);
	}

	/** The parent's name as title and the screen's own name as subtitle. */
	public void setupSubActionBar(String parentTitle, String title, int color) {
		setActionBarTitle(parentTitle);
		setActionBarSubtitle(title);
		setColor(color);
		setActionBarHomeEnabled(true);
	}

	private void setColor(int color) {
		mColor = color;
		ActionBar ab = getActionBar();
		if (ab != null && color != 0) {
			ab.setBackgroundDrawable(new ColorDrawable(color));
		}
	}

	public void removeActionBarColorStrip() {
		if (mColor != 0) {
			mColor = 0;
			ActionBar ab = getActionBar();
			if (ab != null) {
				ab.setBackgroundDrawable(null);
			}
		}
	}

	public void setActionBarHomeEnabled(boolean enabled) {
		ActionBar ab = getActionBar();
		if (ab != null) {
			ab.setDisplayHomeAsUpEnabled(enabled);
			ab.setHomeButtonEnabled(enabled);
		}
	}

	public void setActionBarTitle(String title) {
		mTitle = title;
		ActionBar ab = getActionBar();
		if (ab != null) {
			ab.setTitle(title);
		} else if (title != null) {
			mActivity.setTitle(title);
		}
	}

	public String getActionBarTitle() {
		if (mTitle == null && mActivity.getTitle() != null) {
			return mActivity.getTitle().toString();
		}
		return mTitle;
	}

	public void setActionBarSubtitle(String subtitle) {
		mSubtitle = subtitle;
		ActionBar ab = getActionBar();
		if (ab != null) {
			ab.setSubtitle(TextUtils.isEmpty(subtitle) ? null : subtitle);
		}
	}

	public String getActionBarSubtitle() {
		return mSubtitle;
	}

	public void setBookmarkOptionMenuVisible(boolean visible) {
		mBookmarkVisible = visible;
		updateMenu();
	}

	/** Checks (marked) or unchecks the bookmark item. */
	public void setBookmarkOptionMenuFocus(boolean focus) {
		mBookmarkFocus = focus;
		updateMenu();
	}

	public void setShareOptionMenuVisible(boolean visible) {
		mShareVisible = visible;
		updateMenu();
	}

	public void setSettingOptionMenuVisible(boolean visible) {
		mSettingVisible = visible;
		updateMenu();
	}

	public void setRefreshIconVisible(boolean visible) {
		mRefreshVisible = visible;
		updateMenu();
	}

	/** While loading, the refresh item shows a spinning progress instead of its icon. */
	public void setRefreshIconLoading(boolean loading) {
		mRefreshLoading = loading;
		if (loading) {
			mRefreshVisible = true;
		}
		updateMenu();
	}

	private void updateMenu() {
		if (mMenu == null) {
			return;
		}
		MenuItem bookmark = mMenu.findItem(R.id.menu_bookmark);
		if (bookmark != null) {
			bookmark.setVisible(mBookmarkVisible != null ? mBookmarkVisible
					: mActivity.getIntent().getLongExtra("menu_id", 0) != 0);
			bookmark.setChecked(mBookmarkFocus);
			bookmark.setIcon(mBookmarkFocus ? R.drawable.ic_ab_bookmark_on : R.drawable.ic_ab_bookmark_off);
		}
		MenuItem share = mMenu.findItem(R.id.menu_share);
		if (share != null) {
			share.setVisible(mShareVisible);
		}
		MenuItem setting = mMenu.findItem(R.id.menu_setting);
		if (setting != null) {
			setting.setVisible(mSettingVisible);
		}
		MenuItem refresh = mMenu.findItem(R.id.menu_refresh);
		if (refresh != null) {
			refresh.setVisible(mRefreshVisible);
			refresh.setActionView(mRefreshLoading ? new ProgressBar(mActivity) : null);
		}
	}
}
