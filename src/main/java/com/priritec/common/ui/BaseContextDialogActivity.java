/*
 * Gives an activity a share menu shown as a MenuDialog popup. onCreate builds the dialog, and
 * onPostCreate fills it through onCreateDialog and then registers the activity as its item
 * listener, so any adapter setter or show call made before onCreate finishes reaches a null
 * dialog. Picking the share action bar item opens the dialog. Subclasses override onCreateDialog
 * to supply other entries and onContextDialogItemClicked to act on a pick.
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
import com.priritec.peldarel.content.DatabaseHelper;
import com.peldarel.merchant.android.R;

public class BaseContextDialogActivity extends BaseOrmActivity<DatabaseHelper> implements MenuDialog.OnItemClickListener {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMenuDialog = new MenuDialog(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs after the dialog exists and before the listener is attached; an override here
        // replaces the default share entries.
        onCreateDialog();
        mMenuDialog.setOnItemClickListener(this);
    }

    /**
     * Default entries pair each string of dialog_share_menu_desc with the id at the same index in
     * dialog_share_menu_ids.
     */
    protected void onCreateDialog() {
        // dialog adapter
        setContextDialogAdapter(new MenuArrayListAdapter(BaseContextDialogActivity.this,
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

        return super.onOptionsItemSelected(item);
    }

    public void showContextDialog() {
        mMenuDialog.show();
    }

    public void dismissContextDialog() {
        mMenuDialog.dismiss();
    }

    /**
     * Offsets apply to the window's current position, so repeated calls add up; with x and y at 0,
     * a call with (10, 20) gives x = -10 and y = 20.
     */
    public void setContextDialogPositionOffset(int xPadding, int yPadding) {
        WindowManager.LayoutParams wmlp = mMenuDialog.getWindow().getAttributes();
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
