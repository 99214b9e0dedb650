/*
 * Names the rgasinfo table, its rgi_-prefixed columns and the JSON keys for a refrigerant gas
 * record, for use in annotations by classes that implement it; BaseColumns contributes _ID.
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface RefrigerantGasInfoColumns extends BaseColumns {

    public static final String PREFIX = "rgi_";

    public static final String TABLE_NAME = "rgasinfo";

    public static final String COL_RS_ID = PREFIX + "id";

    public static final String COL_NAME = PREFIX + "name";

    public static final String COL_ORDER_ID = PREFIX + "order";

    public static final String JS_NAME = "refrigerant-name";

    /**
     * The only key here with no matching COL_ constant.
     */
    public static final String JS_VALUES = "values";

    public static final String JS_RS_ID = "refrigerant-id";

    public static final String JS_ORDER_ID = "order-id";

}// Interface.
