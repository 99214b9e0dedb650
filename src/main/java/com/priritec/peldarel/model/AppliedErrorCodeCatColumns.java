/*
 * Column names of the aerrcat category table, each built with the aecat_ prefix, plus the JSON
 * keys for the same fields.
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface AppliedErrorCodeCatColumns extends BaseColumns {
    public static final String TABLE_NAME = "aerrcat";
    public static final String PREFIX = "aecat_";
    public static final String CAT_ID = PREFIX + "id";
    public static final String CAT_POS = PREFIX + "pos";
    public static final String COL_TITLE = PREFIX + "title";
    public static final String COL_PARENT_ID = PREFIX + "parent_id";
    public static final String COL_LEVEL = PREFIX + "level";
    /**
     * JSON keys use hyphens and different words from the columns; for example, cat-position maps
     * to aecat_pos.
     */
    public static final String JS_CAT_ID = "cat-id";
    public static final String JS_CAT_POS = "cat-position";
    public static final String JS_TITLE = "title";
    public static final String JS_PARENT_ID = "parent-id";
    public static final String JS_LEVEL = "level";
}
