/*
 * Column and JSON key names for the edoc_f table. The JS_ values are the same strings as
 * DocumentEntity's JSON keys ("id", "cat-id", "doc-name", "file-path", "creation-date",
 * "doc-thumbnail", "subtitle"), while the columns use their own "ed_" prefix and table name.
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface EmployeeDocumentColumns extends BaseColumns {

	public static final String TABLE_NAME = "edoc_f";

	public static final String PREFIX = "ed_";
	/**
	 * Qualifying PREFIX with the interface name gives the same value as plain PREFIX, so COL_E_ID
	 * is "ed_id".
	 */
	public static final String COL_E_ID = EmployeeDocumentColumns.PREFIX + "id";
	public static final String COL_CAT_ID = EmployeeDocumentColumns.PREFIX + "cat_id";
	public static final String COL_NAME = EmployeeDocumentColumns.PREFIX + "name";
	public static final String COL_PATH = EmployeeDocumentColumns.PREFIX + "path";
	public static final String COL_CREATE_DATE = EmployeeDocumentColumns.PREFIX + "creation_date";
	public static final String COL_SUBTITLE = EmployeeDocumentColumns.PREFIX + "subtitle";
	/**
	 * The suffix keeps "doc_", giving "ed_doc_thumbnail", while the JSON key is "doc-thumbnail".
	 */
	public static final String COL_THUMBNAIL = EmployeeDocumentColumns.PREFIX + "doc_thumbnail";

	public static final String  JS_E_ID = "id";
	public static final String  JS_CAT_ID = "cat-id";
	public static final String  JS_NAME = "doc-name";
	public static final String  JS_PATH = "file-path";
	public static final String  JS_CREATE_DATE = "creation-date";
	public static final String  JS_THUMBNAIL = "doc-thumbnail";
	public static final String  JS_SUBTITLE = "subtitle";

}
