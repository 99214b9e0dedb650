package com.priritec.common.ui;

/**
 * A BaseActivity whose screen works with the signed-in session (its requests post the session id).
 */
public abstract class BaseSessionActivity extends BaseActivity {
}
