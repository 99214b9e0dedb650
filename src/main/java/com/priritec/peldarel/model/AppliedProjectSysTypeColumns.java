/*
 * Column names of the approjsys table for project system types, together with their JSON keys.
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface AppliedProjectSysTypeColumns extends BaseColumns {
    public static final String PREFIX = "apjsys_";
    public static final String COL_ORDER_ID = PREFIX + "order_id";
    public static final String COL_NAME = PREFIX + "name";

    public static final String JS_NAME = "name";
    public static final String JS_ORDER_ID = "order-id";
    /**
     * Links a system type row to its project; it has no prefix and no JSON key.
     */
    public static final String _AP_ID = "ap_id";
    public static final String TABLE_NAME = "approjsys";
}
