package com.priritec.common.ui;

import android.os.Bundle;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

/**
 * A BaseActivity that holds the ORMLite database helper H from onCreate until onDestroy. The
 * helper class is the type argument the subclass names.
 */
public abstract class BaseOrmActivity<H extends OrmLiteSqliteOpenHelper> extends BaseActivity {
	private volatile H mHelper;
	private volatile boolean mCreated;
	private volatile boolean mDestroyed;

	/**
	 * The helper of this activity; valid between onCreate and onDestroy.
	 */
	public H getDatabaseHelper() {
		if (mHelper == null) {
			if (!mCreated) {
				throw new IllegalStateException("A call has not been made to onCreate() yet so the helper is null");
			} else if (mDestroyed) {
				throw new IllegalStateException("A call to onDestroy has already been made and the helper cannot be used after that point");
			}
			throw new IllegalStateException("Helper is null for some unknown reason");
		}
		return mHelper;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (mHelper == null) {
			mHelper = getHelperInternal();
			mCreated = true;
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		OpenHelperManager.releaseHelper();
		mHelper = null;
		mDestroyed = true;
	}

	@SuppressWarnings({"unchecked", "deprecation"})
	protected H getHelperInternal() {
		// Finds H from the type arguments of this activity's class hierarchy.
		return (H) OpenHelperManager.getHelper(this);
	}
}
