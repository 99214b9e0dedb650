/*
 * Name constants for the edoc_c table and its JSON feed: each column name is PREFIX plus a suffix
 * (COL_PARENT_ID is "edc_parent_id"), and a JS_ key sits beside each column, such as "parent-id".
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface EmployeeDocumentCatColumns extends BaseColumns {
	public static final String TABLE_NAME = "edoc_c";
	public static final String PREFIX = "edc_";
	/**
	 * Extending BaseColumns also brings in _ID ("_id"), so "edc_id" is a separate column next to
	 * it.
	 */
	public static final String COL_EC_ID = PREFIX + "id";
	public static final String COL_POSITION = PREFIX + "pos";
	public static final String COL_TITLE = PREFIX + "title";
	public static final String COL_LEVEL = PREFIX + "level";
	public static final String COL_PARENT_ID = PREFIX + "parent_id";

	//JSON property
	public static final String JS_EC_ID = "id";
	public static final String JS_POSITION = "position";
	public static final String JS_TITLE = "title";
	public static final String JS_LEVEL = "level";
	public static final String JS_PARENT_ID = "parent-id";

}
