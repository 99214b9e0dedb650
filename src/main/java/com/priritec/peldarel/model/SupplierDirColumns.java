/*
 * Names the suppdir table, its spd_-prefixed columns and the matching JSON keys for a supplier
 * entry: contact details, materials, opening hours and map coordinates. BaseColumns contributes
 * _ID.
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface SupplierDirColumns extends BaseColumns {

    public static final String PREFIX = "spd_";

    public static final String TABLE_NAME = "suppdir";

    public static final String COL_SD_ID = PREFIX + "id";

    public static final String COL_NAME = PREFIX + "name";

    public static final String COL_ADDRESS = PREFIX + "address";

    public static final String COL_TEL = PREFIX + "tel";

    public static final String COL_FAX = PREFIX + "fax";

    public static final String COL_EMAIL = PREFIX + "email";

    public static final String COL_MATERIAL = PREFIX + "material";

    public static final String COL_WEBSITE = PREFIX + "website";

    public static final String COL_OP_HOUR = PREFIX + "op_hour";

    public static final String COL_LATITUDE = PREFIX + "lat";

    /**
     * Column spd_long pairs with JSON key "longitude", as spd_lat pairs with "latitude".
     */
    public static final String COL_LONGTITUDE = PREFIX + "long";

    public static final String JS_SD_ID = "id";

    public static final String JS_NAME = "name";

    public static final String JS_ADDRESS = "address";

    public static final String JS_TEL = "telephone";

    public static final String JS_FAX = "fax";

    public static final String JS_EMAIL = "email";

    public static final String JS_WEBSITE = "website";

    /**
     * The JSON key is plural, "materials", while the column is spd_material.
     */
    public static final String JS_MATERIAL = "materials";

    /**
     * "operating-hours" maps to the shorter column spd_op_hour.
     */
    public static final String JS_OP_HOUR = "operating-hours";

    public static final String JS_LATITUDE = "latitude";

    public static final String JS_LONGTITUDE = "longitude";

}// Interface.
