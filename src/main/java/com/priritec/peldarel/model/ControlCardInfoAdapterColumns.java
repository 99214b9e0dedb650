/*
 * Holds the table name, column names and JSON keys for an adapter card record. Columns carry the
 * "ccia_" prefix, while the JSON keys are plain names such as "pdf-link".
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface ControlCardInfoAdapterColumns extends BaseColumns {

    public static final String PREFIX = "ccia_";

    public static final String TABLE_NAME = "cciadapr";

    public static final String COL_ID = PREFIX + "id";

    public static final String COL_NAME = PREFIX + "name";

    public static final String COL_VIDEO_LINK = PREFIX + "video_lnk";

    public static final String COL_PDF_LINK = PREFIX + "pdf_lnk";

    public static final String COL_DESC = PREFIX + "desc";
    
    /**
     * The secure video link has its own column and key, so it is stored beside the plain video
     * link and does not replace it.
     */
    public static final String COL_VIDEO_LINK_SECURE = PREFIX + "video_lnk_secure";

    public static final String JS_ID = "id";

    public static final String JS_NAME = "name";

    public static final String JS_VIDEO_LINK = "video-link";

    public static final String JS_PDF_LINK = "pdf-link";

    public static final String JS_DESC = "description";
    
    public static final String JS_VIDEO_LINK_SECURE = "video-link-secure";

}
