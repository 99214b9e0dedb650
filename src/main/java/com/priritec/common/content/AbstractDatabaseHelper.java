/*
 * Base SQLite helper for the ORM library that fills a newly created database by running the
 * subclass's populateDB inside a single transaction. The two-argument constructor opens a database
 * named "default.db" with the default cursor factory. An upgrade changes nothing here.
 */
package com.priritec.common.content;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.priritec.common.util.LogU;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.concurrent.Callable;

abstract public class AbstractDatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String TAG = "AbstractDatabaseHelper";
	
    private static final String DATABASE_NAME = "default.db";

    public AbstractDatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        
    	super(context, databaseName, factory, databaseVersion);
    }

    public AbstractDatabaseHelper(Context context, int databaseVersion) {
        
    	this(context, DATABASE_NAME, null, databaseVersion);
    }

    /**
     * Subclasses insert the initial rows here; it runs only from onCreate, when the database is
     * first created.
     */
    protected abstract Boolean populateDB();

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TransactionManager tm = new TransactionManager(connectionSource);
            // The transaction commits all of populateDB's writes together or rolls them back if it
            // throws, and that failure surfaces as the SQLException below.
            tm.callInTransaction(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return populateDB();
                }
            });
        } catch ( SQLException e ) {
            // The error is only logged, so database creation continues with whatever the rollback
            // left.
            LogU.e(TAG, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // NOTE: no need to populate here
    }
}
