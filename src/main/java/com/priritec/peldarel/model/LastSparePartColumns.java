/*
 * Defines, in one place, the table name, column names and JSON keys for the last spare-part quote.
 * The entity class implements this interface, so its annotations can refer to these constants
 * without repeating the strings. It extends Android's BaseColumns, which also brings in the _ID
 * and _COUNT names.
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface LastSparePartColumns extends BaseColumns {

    /**
     * Every COL_ constant is built from this prefix. For example, COL_FROM becomes "lqt_from".
     */
    public static final String PREFIX = "lqt_";
    
    public static final String TABLE_NAME = "last_quote";

    public static final String COL_QUOTE_ID = PREFIX + "id";

    public static final String COL_PATH = PREFIX + "path";

    public static final String COL_FROM = PREFIX + "from";

    public static final String COL_TO = PREFIX + "to";

    public static final String COL_IS_DISPLAY = PREFIX + "is_display";

    public static final String COL_CREATED_ON = PREFIX + "created";

    /**
     * The JS_ constants carry no prefix; they must equal the server's JSON keys exactly.
     */
    public static final String JS_QUOTE_ID = "id";

    public static final String JS_PATH = "path";

    public static final String JS_FROM = "from";

    public static final String JS_TO = "to";

    public static final String JS_IS_DISPLAY = "is_display";

    public static final String JS_CREATED_ON = "created_on";
}
