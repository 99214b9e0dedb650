/*
 * Names the table, its columns and the matching JSON keys for a chiller efficiency calculation
 * record, as string constants that storage and JSON mapping code can share. Every column name and
 * every JSON key except JS_ID is built by putting PREFIX in front of a short name. For example,
 * COL_CAPACITY_VAL becomes "ceci_cap_val", and its JSON partner JS_CAPACITY_VAL becomes
 * "ceci_cap-val".
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

/**
 * Extending BaseColumns also brings in Android's standard _ID and _COUNT names alongside the
 * constants declared here.
 */
public interface ChillerEffCalcInfoEntityColumns extends BaseColumns {

    /**
     * Changing PREFIX renames every column and every prefixed JSON key at once, so names already
     * stored in a table or sent in JSON would no longer match.
     */
    public static final String PREFIX = "ceci_";

    public static final String TABLE_NAME = "cecinfo";

    public static final String COL_ID = PREFIX + "id";

    public static final String COL_MODEL_ID = PREFIX + "model_id";

    /**
     * Measured quantities are split into a value column and a unit column, as with capacity,
     * temperature difference and water flow rate, so each number is kept apart from the unit it
     * was given in.
     */
    public static final String COL_CAPACITY_VAL = PREFIX + "cap_val";

    public static final String COL_CAPACITY_UNIT = PREFIX + "cap_unit";

    public static final String COL_TEMP_DIFF_VAL = PREFIX + "tempdiff_val";

    public static final String COL_TEMP_DIFF_UNIT = PREFIX + "tempdiff_unit";

    public static final String COL_PWR_INPUT = PREFIX + "pwrinput";

    public static final String COL_CURRENT = PREFIX + "current";

    public static final String COL_VOLT = PREFIX + "volt";

    public static final String COL_PWR_FACTOR = PREFIX + "pwrfactor";

    public static final String COL_COP = PREFIX + "cop";

    public static final String COL_EFFICIENCY = PREFIX + "eff";

    public static final String COL_WF_RATE_VAL = PREFIX + "wfrate_val";

    public static final String COL_WF_RATE_UNIT = PREFIX + "wfrate_unit";

    public static final String COL_REMARKS = PREFIX + "remarks";

    public static final String COL_CHILL_CALC_TYPE = PREFIX + "chillcalctype";

    public static final String COL_PWRINPUT_CALC_TYPE = PREFIX + "pwrinputtype";

    public static final String COL_CREATE_TIME = PREFIX + "ctime";

    public static final String COL_SITE_NAME = PREFIX + "site_name";

    // **************** JSON Attributes ***************/

    public static final String JS_ID = "id";

    /**
     * JSON keys use hyphens where the columns use underscores, so "ceci_model-id" pairs with
     * "ceci_model_id". Single-word keys such as JS_PWR_INPUT come out identical to their column
     * names.
     */
    public static final String JS_MODEL_ID = PREFIX + "model-id";

    public static final String JS_CAPACITY_VAL = PREFIX + "cap-val";

    public static final String JS_CAPACITY_UNIT = PREFIX + "cap-unit";

    public static final String JS_TEMP_DIFF_VAL = PREFIX + "tempdiff-val";

    public static final String JS_TEMP_DIFF_UNIT = PREFIX + "tempdiff-unit";

    public static final String JS_PWR_INPUT = PREFIX + "pwrinput";

    public static final String JS_CURRENT = PREFIX + "current";

    public static final String JS_VOLT = PREFIX + "volt";

    public static final String JS_PWR_FACTOR = PREFIX + "pwrfactor";

    public static final String JS_COP = PREFIX + "cop";

    public static final String JS_EFFICIENCY = PREFIX + "eff";

    public static final String JS_WF_RATE_VAL = PREFIX + "wfrate-val";

    public static final String JS_WF_RATE_UNIT = PREFIX + "wfrate-unit";

    public static final String JS_REMARKS = PREFIX + "remarks";

    public static final String JS_CHILL_CALC_TYPE = PREFIX + "chillcalctype";

    public static final String JS_PWRINPUT_CALC_TYPE = PREFIX + "pwrinputtype";

    /**
     * JS_CREATE_TIME and COL_CREATE_TIME are the same string, "ceci_ctime".
     */
    public static final String JS_CREATE_TIME = PREFIX + "ctime";

    public static final String JS_SITE_NAME = PREFIX + "site-name";

}
