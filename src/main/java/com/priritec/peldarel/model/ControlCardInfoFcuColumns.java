/*
 * Names the FCU model table with its id and name columns under the "ccif_" prefix, together with
 * the plain JSON keys "id" and "name".
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface ControlCardInfoFcuColumns extends BaseColumns {

    public static final String PREFIX = "ccif_";

    public static final String TABLE_NAME = "ccifcu";

    public static final String COL_FCU_ID = PREFIX + "fcu_id";

    public static final String COL_NAME = PREFIX + "name";

    public static final String JS_FCU_ID = "id";

    public static final String JS_NAME = "name";

}
