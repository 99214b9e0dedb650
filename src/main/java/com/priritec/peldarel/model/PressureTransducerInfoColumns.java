/*
 * Defines the table name, columns and JSON keys for pressure-transducer info rows, prefixed
 * "pti_". BaseColumns also contributes _ID and _COUNT.
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface PressureTransducerInfoColumns extends BaseColumns {
    
    public static final String PREFIX = "pti_";

    public static final String TABLE_NAME = "ptinfo";

    public static final String COL_PT_ID = PREFIX + "id";

    public static final String JS_PT_ID = "transducer-id";

    public static final String COL_NAME = PREFIX + "name";

    public static final String JS_NAME = "transducer-name";

    public static final String COL_ORDER_ID = PREFIX + "order_id";

    public static final String JS_ORDER_ID = "order-id";

    /**
     * "values" has no COL_ partner in this interface, so it names only a JSON key.
     */
    public static final String JS_VALUES = "values";
}
