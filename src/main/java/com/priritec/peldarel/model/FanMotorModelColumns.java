/*
 * Names the table, columns and JSON keys for fan-motor model rows. Column names share the "fmm_"
 * prefix, and through BaseColumns every implementer also inherits Android's _ID and _COUNT names.
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface FanMotorModelColumns extends BaseColumns {
    public static final String PREFIX = "fmm_";

    /**
     * Single-character codes for the model type; the entity stores the model type as a String, so
     * comparing it against these needs a conversion.
     */
    public static final char MODEL_TYPE_OUTDDOR = 'O';
    public static final char MODEL_TYPE_INDOOR = 'I';

    public static final String TABLE_NAME = "fmm";

    /**
     * Foreign-key column that holds the reference to the parent fm row; unlike the other columns
     * it takes no prefix.
     */
    public static final String _FM_ID = "_fm_id";

    public static final String COL_FMM_ID = PREFIX + "id";

    public static final String COL_NAME = PREFIX + "name";
    public static final String COL_MODEL_TYPE = PREFIX + "model_type";
    public static final String COL_TAG = PREFIX + "tag";
    public static final String COL_COMPATIBLE_LIST = PREFIX + "compatibility_models";

    public static final String JS_MODEL_ID = "id";
    public static final String JS_NAME = "name";
    public static final String JS_MODEL_TYPE = "model-type";
    public static final String JS_TAG = "tag";
    public static final String JS_COMPATIBLE_LIST = "compatibility-models";
}
