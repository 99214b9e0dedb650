/*
 * Serves the cecinfo SQLite table through the BasicContentProvider base class, which is given the
 * DatabaseHelper class and calls the do* methods. onCreate builds the helper. Each operation then
 * opens the database and runs the caller's selection directly against cecinfo, whatever the Uri.
 * After each write it notifies observers of the request Uri, so cursors that doQuery registered on
 * that Uri reload.
 */
package com.priritec.peldarel.content;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.priritec.common.content.BasicContentProvider;
import com.priritec.common.provider.BasicContract;
import com.priritec.common.util.LogU;

public class ChillerEffCalcContentProvider extends BasicContentProvider {
    public ChillerEffCalcContentProvider() {
        super(DatabaseHelper.class);
    }

    static {
        // Runs once when the class loads, so the authority is set in BasicContract before any
        // instance exists.
        BasicContract.setAuthority("com.priritec.peldarel.content.Provider");
    }

    private static final String TAG = "ChillerEffCalcContentProvider";
    private DatabaseHelper mDbHelper;
    /**
     * Reassigned by every operation; it only caches the last database handle opened.
     */
    private SQLiteDatabase db;
    private Context mContext;

    @Override
    public boolean onCreate() {
        mContext = getContext();
        mDbHelper = new DatabaseHelper(mContext);
        return true;
    }

    @Override
    public int doDelete(Uri uri, String selection, String[] selectionArgs) {
        int deleteCount = 0;
        LogU.i(TAG, "delete..");
        db = mDbHelper.getWritableDatabase();

        deleteCount = db.delete("cecinfo", selection,
                selectionArgs);

        getContext().getContentResolver().notifyChange(uri, null);

        return deleteCount;
    }

    @Override
    public String getType(Uri uri) {
        // Reports no MIME type for any Uri.
        return null;
    }

    @Override
    public Uri doInsert(Uri uri, ContentValues values) {
        LogU.i(TAG, "insert..");
        long rowId = 0;
        db = mDbHelper.getWritableDatabase();
        rowId = db.insert("cecinfo", null, values);
        // SQLite insert returns -1 on failure; a positive row id such as 42 is appended to the
        // request Uri as /42.
        if (rowId > 0) {
            Uri insertUri = ContentUris.withAppendedId(uri, rowId);
            getContext().getContentResolver().notifyChange(insertUri, null);
            return insertUri;
        }
        // A failed insert surfaces as an SQLException rather than a null Uri.
        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public Cursor doQuery(Uri uri, String[] projection, String selection,
                          String[] selectionArgs, String sortOrder) {
        LogU.i(TAG, "query..");
        db = mDbHelper.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("cecinfo");
        Cursor cursor = qb.query(db, projection, selection, selectionArgs,
                null, null, sortOrder);
        // Registering the request Uri lets the notifyChange calls in doInsert, doUpdate and
        // doDelete trigger a requery of this cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int doUpdate(Uri uri, ContentValues values, String selection,
                        String[] selectionArgs) {
        int updateCount = 0;
        LogU.i(TAG, "update..");
        db = mDbHelper.getWritableDatabase();

        updateCount = db.update("cecinfo", values, selection,
                selectionArgs);

        // The notification goes out even when updateCount is 0.
        getContext().getContentResolver().notifyChange(uri, null);

        return updateCount;
    }
}
