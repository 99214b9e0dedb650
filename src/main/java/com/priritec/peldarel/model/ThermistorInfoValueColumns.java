/*
 * Declares the table, column and JSON names for the temperature and resistor-value pairs that
 * belong to one thermistor information entry.
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface ThermistorInfoValueColumns extends BaseColumns {

    String TABLE_NAME = "therm_info_val";
    String PREFIX = "tiv_";
    //---db columns---
    String _TI_ID = "_ti_id";
    String COL_TEMPERATURE = PREFIX + "temp";
    String COL_RESISTOR_VALUE = PREFIX + "rvalue";

    //---json columns---
    String JS_TEMPERATURE = "temperature";
    String JS_RESISTOR_VALUE = "resistor-value";
}
