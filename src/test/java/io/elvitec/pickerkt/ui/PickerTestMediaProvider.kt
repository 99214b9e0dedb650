/*
 * Serves MediaStore queries in the picker tests from an in-memory SQLite table that install
 * registers and fills with six files. Both query overloads end in the same SQLiteDatabase.query,
 * since the five-argument form packs its arguments into a Bundle and calls the Bundle form. The
 * uri is never read, so every media URI reads the one files table, and resolver writes throw.
 */
package io.elvitec.pickerkt.ui

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.MediaStore
import org.robolectric.Robolectric

/**
 * The device's media store for the picker's tests: one table of files in SQLite, queried with the
 * selection, order, LIMIT and OFFSET the picker passes, as the media store does.
 */
class PickerTestMediaProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // A null path gives an in-memory database that lives only as long as this provider
        // instance.
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY, _display_name TEXT, mime_type TEXT, " +
                "bucket_id INTEGER, bucket_display_name TEXT, _size INTEGER, date_added INTEGER)"
        )
        return true
    }

    /**
     * Rows enter only here; SQLiteDatabase.insert returns -1 instead of throwing when an _id is
     * already taken.
     */
    fun add(id: Long, name: String, mimeType: String, bucketId: Long, bucketName: String, size: Long) {
        db.insert("files", null, ContentValues().apply {
            put("_id", id)
            put("_display_name", name)
            put("mime_type", mimeType)
            put("bucket_id", bucketId)
            put("bucket_display_name", bucketName)
            put("_size", size)
            // date_added grows with the id, so later ids count as newer: id 4 gets 400 and id 1
            // gets 100.
            put("date_added", id * 100)
        })
    }

    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
        val args = queryArgs ?: Bundle.EMPTY
        // SQLite reads "offset,limit" as LIMIT offset, count: offset 20 and limit 10 give "20,10",
        // a missing offset reads as 0, and with no limit key no LIMIT is applied.
        val limit = if (args.containsKey(ContentResolver.QUERY_ARG_LIMIT))
            "${args.getInt(ContentResolver.QUERY_ARG_OFFSET)},${args.getInt(ContentResolver.QUERY_ARG_LIMIT)}" else null
        return db.query(
            "files", projection,
            args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
            null, null, args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), limit
        )
    }

    /**
     * No limit key is set here, so these queries return every matching row.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        query(uri, projection, Bundle().apply {
            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
            putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
            putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder)
        }, null)

    override fun getType(uri: Uri): String? = null
    /**
     * Resolver writes throw UnsupportedOperationException; test data comes only through add.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException()
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = throw UnsupportedOperationException()
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        throw UnsupportedOperationException()

    companion object {
        /**
         * Camera: three photos and a video (5.2 MB together); Screenshots: one image (2.0 KB);
         * Papers: a PDF only, which the example's images-and-videos picker leaves out.
         */
        fun install(): PickerTestMediaProvider =
            Robolectric.setupContentProvider(PickerTestMediaProvider::class.java, MediaStore.AUTHORITY).apply {
                add(1, "photo1.jpg", "image/jpeg", 1, "Camera", 1_500_000)
                add(2, "photo2.jpg", "image/jpeg", 1, "Camera", 700_000)
                add(3, "photo3.png", "image/png", 1, "Camera", 300_000)
                add(4, "clip1.mp4", "video/mp4", 1, "Camera", 3_000_000)
                add(5, "shot1.png", "image/png", 2, "Screenshots", 2_048)
                add(6, "notes.pdf", "application/pdf", 3, "Papers", 90_000)
            }
    }
}
