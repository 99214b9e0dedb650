/*
 * Declares the table name, column names and JSON keys for thermistor information categories as
 * shared constants. Entity classes and queries can implement or reference this interface to use
 * the names without repeating them.
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

/**
 * Extending BaseColumns also brings in Android's standard _ID and _COUNT column names.
 */
public interface ThermistorInfoColumns extends BaseColumns {

    String TABLE_NAME = "therm_info";
    String PREFIX = "ti_";
    //---db columns---
    String COL_CAT_ID = PREFIX + "cat_id";
    String COL_ORDER_ID = PREFIX + "order_id";
    String COL_TI_ID = PREFIX + "id";
    String COL_CAT_NAME = PREFIX + "name";
    String COL_PDF_LINK = PREFIX + "pdflnk";
    String COL_VIDEO_LINK = PREFIX + "videolnk";
    String COL_DESC = PREFIX + "desc";

    //---json columns---
    String JS_CAT_NAME = "category-name";
    String JS_CAT_ID = "category-id";
    String JS_ORDER_ID = "order-id";
    String JS_PDF_LINK = "pdf-link";
    String JS_VIDEO_LINK = "video-link";
    String JS_DESC = "description";
    /**
     * "values" has no matching column constant. It is a JSON-only key, with the temperature and
     * resistor pairs kept in ThermistorInfoValueColumns' own table.
     */
    String JS_VALUES = "values";
}
