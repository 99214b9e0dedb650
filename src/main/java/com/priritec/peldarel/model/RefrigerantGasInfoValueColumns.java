/*
 * Names the rgasinfov table, its pressure and temperature columns and their JSON keys. _RS_ID is
 * the foreign key column that ties each value row to its parent gas record.
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface RefrigerantGasInfoValueColumns extends BaseColumns {

    public static final String PREFIX = "rgiv_";

    public static final String TABLE_NAME = "rgasinfov";

    public static final String COL_PRESSURE = PREFIX + "pressure";

    public static final String COL_TEMPERATURE = PREFIX + "temp";

    public static final String JS_PRESSURE = "pressure";

    public static final String JS_TEMPERATURE = "temperature";

    /**
     * For access from {@link RefrigerantGasInfoEntity}
     */
    public static final String _RS_ID = "_rs_id";

}// Interface.
