/*
 * Names the sys_comp table, its sc_-prefixed columns and the JSON keys used by SysCompEntity. NAME
 * and CNTRY_ISO have no JSON key constant, and JS_MODEL_LIST names a key with no column of its
 * own.
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface SysCompColumns extends BaseColumns {

    public static final String PREFIX = "sc_";

    public static final String TABLE_NAME = "sys_comp";

    public static final String SC_ID = PREFIX + "id";

    public static final String NAME = PREFIX + "name";

    public static final String ORDER_ID = PREFIX + "order_id";

    public static final String LEVEL_ID = PREFIX + "level_id";

    public static final String CNTRY_ISO = PREFIX + "cntry_iso";

    public static final String PARENT_ID = PREFIX + "parent_id";

    /**
     * The JSON "id" key feeds SC_ID: "id": 5 becomes sc_id 5.
     */
    public static final String JS_CAT_ID = "id";

    public static final String JS_ORDER_ID = "order-id";

    public static final String JS_LEVEL_ID = "level-id";

    /**
     * Maps "parent-category-id" to sc_parent_id.
     */
    public static final String JS_PARENT_ID = "parent-category-id";

    public static final String JS_MODEL_LIST = "model-list";

}// Interface.
