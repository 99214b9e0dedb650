/*
 * Names the SQLite columns of the aerract table and the JSON keys of an applied error code action,
 * paired by meaning so the entity can map one onto the other.
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface AppliedErrorCodeActionColumns extends BaseColumns {
    public static final String TABLE_NAME = "aerract";
    public static final String PREFIX = "aeca_";

    public static final String COL_SUBJ = PREFIX + "subject";
    public static final String COL_DESC = PREFIX + "desc";
    public static final String COL_VIDEO_LINK = PREFIX + "video_link";
    public static final String COL_VIDEO_LINK_SECURE = PREFIX + "video_link_secure";
    /**
     * Foreign key to the parent error code; unlike the other columns it has no aeca_ prefix.
     */
    public static final String _EC_ID = "_ec_id";

    public static final String JS_SUBJ = "subject";
    public static final String JS_DESC = "description";
    public static final String JS_VIDEO_LINK = "video-link";
    public static final String JS_VIDEO_LINK_SECURE = "video-link-secure";


}
