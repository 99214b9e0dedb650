/*
 * Exposes SQLite tables through the content provider interface, taking the table name from the
 * first path segment of each URI. The final insert, query, update and delete methods call
 * overridable do* hooks. When notification is on, they then tell the content resolver about the
 * change or register the cursor for change updates. The database helper is fetched from the ORM
 * library's helper manager on first use and kept for later calls.
 */
package com.priritec.common.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.priritec.common.util.LogU;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

public class BasicContentProvider extends ContentProvider {

	private static final String TAG = "BasicContentProvider";
	
	/**
	 * Static, so it is shared by every provider in the process; initUriMatcher must run before
	 * getType, which calls match on it.
	 */
	protected static UriMatcher sUriMatcher;
	
	private Class<? extends OrmLiteSqliteOpenHelper> mCurrentDatabaseClass;
	/**
	 * On by default; when false, no change is announced and no cursor watches its URI.
	 */
	private boolean bNotifyUri = true;
	
	/**
	 * getDbHelper casts the helper made from this class to AbstractDatabaseHelper, so the class
	 * has to extend it.
	 */
	public BasicContentProvider(Class<? extends OrmLiteSqliteOpenHelper> databaseClass) {
		
		mCurrentDatabaseClass = databaseClass;
	}
	
	public BasicContentProvider() {
		
		this(AbstractDatabaseHelper.class);
	}
	
	public void setNotifyUri(boolean isNotify) {
		
		bNotifyUri = isNotify;
	}
	
	public boolean isNotifyUri() {
		
		return bNotifyUri;
	}

	private AbstractDatabaseHelper mDbHelper;

	@Override
	public boolean onCreate() {

		return true;
	}

	@Override
	public String getType(Uri aURI) {
		
		sUriMatcher.match(aURI);
		
		return null;
	}

	@Override
	public final Uri insert(Uri aURI, ContentValues aValues) {

		Uri retUri = doInsert(aURI, aValues);
		// A failed insert returns null and sends no notification.
		if ( retUri != null && isNotifyUri() == true ) {
			getContext().getContentResolver().notifyChange(aURI, null);
		}
		return retUri;
	}

	@Override
	public final Cursor query(Uri aURI, String[] aProjection, String aSelection,
			String[] aSelectionArgs, String aSortOrder) {

		Cursor retCursor = doQuery(aURI, aProjection, aSelection, aSelectionArgs, aSortOrder);
		if ( retCursor != null ) {
			// NOTE: ensure query results synchronized content when the content changes
			if ( isNotifyUri() == true ) {
				// Registering the URI lets later notifyChange calls on it mark this cursor's data
				// as changed.
				retCursor.setNotificationUri(getContext().getContentResolver(), aURI);
				LogU.d(TAG, "notifyUri:" + aURI.toString());
			}
		}
		return retCursor;
	}

	@Override
	public final int update(Uri aURI, ContentValues aValues, String aSelection, String[] aSelectionArgs) {
		
		int count = doUpdate(aURI, aValues, aSelection, aSelectionArgs);
		// A count of zero affected rows sends no notification.
		if ( count > 0 && isNotifyUri() == true ) {
			getContext().getContentResolver().notifyChange(aURI, null);
		}
		return count;
	}

	@Override
	public final int delete(Uri aURI, String aSelection, String[] aSelectionArgs) {
		
		int count = doDelete(aURI, aSelection, aSelectionArgs);
		if ( count > 0 && isNotifyUri() == true ) {
			getContext().getContentResolver().notifyChange(aURI, null);
		}
		return count;
	}
	
	public AbstractDatabaseHelper getDbHelper() {

		// Fetched once through the helper manager and then reused for every later call.
		if ( mDbHelper == null ) {
			mDbHelper = (AbstractDatabaseHelper) OpenHelperManager.getHelper(getContext(), mCurrentDatabaseClass);
		}
		return mDbHelper;
	}

	public SQLiteDatabase getDatabase() {
		
		return getDbHelper().getWritableDatabase();
	}

	protected static void initUriMatcher() {
	
		sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	}

	protected Uri doInsert(Uri aURI, ContentValues aValues) {

		SQLiteDatabase writableDb;
		Uri returnUri = null;

		// The first path segment is the table: a URI ending in /items/5 targets table "items".
		String tableName = aURI.getPathSegments().get(0);
		writableDb = getDbHelper().getWritableDatabase();
		long insertResult = writableDb.insert(tableName, null, aValues);
		// SQLiteDatabase.insert returns -1 on failure; otherwise the new row id is appended, so
		// .../items with id 12 becomes .../items/12.
		if (insertResult != -1) {
			returnUri = aURI.buildUpon().appendPath(String.valueOf(insertResult)).build();
		}

		return returnUri;
	}

	// base implementation of doQuery simply calls doQueryGeneric, may be
	// overridden
	protected Cursor doQuery(Uri aURI, String[] aProjection, String aSelection,
			String[] aSelectionArgs, String aSortOrder) {

		// Only the first path segment is used, so any id segment after it is ignored and filtering
		// comes from the selection alone.
		String tableName = aURI.getPathSegments().get(0);
		return doQueryGeneric(tableName, aProjection, aSelection,
				aSelectionArgs, aSortOrder);
	}

	protected int doUpdate(Uri aURI, ContentValues aValues, String aSelection,
			String[] aSelectionArgs) {

		SQLiteDatabase writableDb;

		String tableName = aURI.getPathSegments().get(0);
		writableDb = getDbHelper().getWritableDatabase();
		return writableDb
				.update(tableName, aValues, aSelection, aSelectionArgs);
	}

	protected int doDelete(Uri aURI, String aSelection, String[] aSelectionArgs) {

		SQLiteDatabase writableDb;

		String tableName = aURI.getPathSegments().get(0);
		writableDb = getDbHelper().getWritableDatabase();
		return writableDb.delete(tableName, aSelection, aSelectionArgs);

	}

	protected Cursor doQueryGeneric(String aTable, String[] aProjection,
			String aSelection, String[] aSelectionArgs, String aSortOrder) {

		SQLiteDatabase readableDb = getDbHelper().getReadableDatabase();

		// No GROUP BY or HAVING is applied; rows are only filtered by the selection and sorted by
		// the sort order.
		return readableDb.query(aTable, aProjection, aSelection, aSelectionArgs, null, null, aSortOrder);
	}
}
