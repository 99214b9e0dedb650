/*
 * Gives a Cordova-hosted activity a share menu shown as a MenuDialog popup. onCreate creates the
 * dialog after the base Cordova setup, and onPostCreate runs the base setup, then onCreateDialog,
 * then registers this activity as the item listener. Share picks from the action bar open the
 * dialog, and every other menu item falls through to the bookmark and ActivityHelper handling of
 * the base class. Subclasses supply entries through onCreateDialog and react to picks in
 * onContextDialogItemClicked.
 */
package com.priritec.common.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.priritec.common.app.MenuDialog;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.peldarel.merchant.android.R;

public class BaseCordovaContextDialogActivity extends BaseCordovaActivity implements
        MenuDialog.OnItemClickListener {
    public static final int MENU_ID_SHARE_BY_SMS = 2000;
    /**
     * 2000 plus one, so the email id is 2001.
     */
    public static final int MENU_ID_SHARE_BY_EMAIL = MENU_ID_SHARE_BY_SMS + 1;
    MenuDialog mMenuDialog;

    protected void setContextDialogAdapter(BaseAdapter dialogAdapter) {
        mMenuDialog.setDialogAdapter(dialogAdapter);
    }

    public ListAdapter getContextDialogAdapter() {
        return mMenuDialog.getDialogAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMenuDialog = new MenuDialog(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Base setup, including the bookmark state lookup, finishes before the dialog gets its
        // adapter.
        super.onPostCreate(savedInstanceState);

        onCreateDialog();
        mMenuDialog.setOnItemClickListener(this);
    }

    protected void onCreateDialog() {
        // dialog adapter
        setContextDialogAdapter(new MenuArrayListAdapter(BaseCordovaContextDialogActivity.this,
                getResources().getStringArray(R.array.dialog_share_menu_desc),
                getResources().getIntArray(R.array.dialog_share_menu_ids)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();

        switch (menuItemId) {
            case R.id.menu_share:
                goShare();
                return true;
        }

        // Non-share items reach the bookmark handling and ActivityHelper in the base class.
        return super.onOptionsItemSelected(item);
    }

    public void showContextDialog() {
        mMenuDialog.show();
    }

    public void dismissContextDialog() {
        mMenuDialog.dismiss();
    }

    public void setContextDialogPositionOffset(int xPadding, int yPadding) {
        WindowManager.LayoutParams wmlp = mMenuDialog.getWindow().getAttributes();
        // Subtracts xPadding from x and adds yPadding to y of the window's current position, so
        // each call builds on the previous one.
        wmlp.x -= xPadding;
        wmlp.y += yPadding;
        mMenuDialog.getWindow().setAttributes(wmlp);
    }

    private void goShare() {
        mMenuDialog.show();
    }

    /**
     * Empty, so a pick does nothing until a subclass overrides it.
     */
    @Override
    public void onContextDialogItemClicked(AdapterView<?> parent, View view, int position, long id) {
    }
}
