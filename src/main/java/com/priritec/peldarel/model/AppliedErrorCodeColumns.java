/*
 * Column names of the aerrcode table, each built with the aec_ prefix, and the JSON keys of an
 * applied error code.
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface AppliedErrorCodeColumns extends BaseColumns {
    public static final String TABLE_NAME = "aerrcode";
    public static final String PREFIX = "aec_";

    /**
     * The code's own id, stored as aec_id, separate from the _id column inherited from
     * BaseColumns.
     */
    public static final String EC_ID = PREFIX + "id";
    public static final String COL_NAME = PREFIX + "name";
    public static final String COL_DESC = PREFIX + "description";
    public static final String COL_CAT_ID = PREFIX + "cat_id";
    public static final String COL_PDF_LINK = PREFIX + "pdf_link";
    public static final String COL_VIDEO_LINK = PREFIX + "video_link";
    public static final String COL_VIDEO_LINK_SECURE = PREFIX + "video_link_secure";


    public static final String JS_NAME = "name";
    /**
     * Has no matching column constant here; actions are kept in their own aerract table, keyed by
     * _ec_id.
     */
    public static final String JS_ACTION = "action";
    public static final String JS_DESC = "description";
    /**
     * Key and column names differ here: cat-id maps to aec_cat_id and id maps to aec_id.
     */
    public static final String JS_CAT = "cat-id";
    public static final String JS_EC_ID = "id";
    public static final String JS_PDF_LINK = "pdf-link";
    public static final String JS_VIDEO_LINK = "video-link";
    public static final String JS_VIDEO_LINK_SECURE = "video-link-secure";


}
