/*
 * Column names of the approjlist table, each with the apjlist_ prefix, together with the JSON keys
 * of one project listing.
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface AppliedProjectListingColumns extends BaseColumns{
    public static final String TABLE_NAME = "approjlist";
    public static final String PREFIX = "apjlist_";
    /**
     * The listing's own id, distinct from the _id column from BaseColumns.
     */
    public static final String COL_AP_ID = PREFIX + "id";
    public static final String COL_NAME = PREFIX + "name";
    public static final String COL_SYS_TYPE = PREFIX + "system_type";
    public static final String COL_TYPE = PREFIX + "project_type";
    public static final String COL_DESC = PREFIX + "desc";
    public static final String COL_IMAGE = PREFIX + "image";
    public static final String COL_THUMB = PREFIX + "thumbnail";

    /**
     * Keys pair with columns by meaning, not spelling: main-image fills apjlist_image and
     * description fills apjlist_desc.
     */
    public static final String JS_AP_ID= "id";
    public static final String JS_NAME= "name";
    public static final String JS_SYS_TYPE= "system-type";
    public static final String JS_TYPE= "project-type";
    public static final String JS_DESC= "description";
    public static final String JS_MAIN_IMAGE= "main-image";
    public static final String JS_THUMB= "thumbnail";

}
