/*
 * Names the model-to-adapter mapping table, which has two "ccim_" columns, along with four JSON
 * keys.
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface ControlCardInfoModelColumns extends BaseColumns {

    public static final String PREFIX = "ccim_";

    public static final String TABLE_NAME = "ccimodel";

    public static final String COL_FCU_MODEL_ID = PREFIX + "model_id";

    public static final String COL_ADAPTER_ID = PREFIX + "adapter_id";

    public static final String JS_MODEL = "model-id";

    public static final String JS_ADAPTER = "adapter-id";

    /**
     * JS_APPLICATION and JS_FEATURE have no matching column constant; the lists they name are read
     * from JSON only.
     */
    public static final String JS_APPLICATION = "applications";

    public static final String JS_FEATURE = "features";

}
