/*
 * Names the table, columns and JSON keys for the lowest level of the fan-motor tree, the per-model
 * entries in table fmml. Most columns carry the "fmml_" prefix, and _FMM_ID links each entry to
 * its fmm parent.
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface FanMotorModelListColumns extends BaseColumns {
    public static final String PREFIX = "fmml_";

    public static final String TABLE_NAME = "fmml";

    public static final String _FMM_ID = "_fmm_id";

    public static final String COL_FMML_ID = PREFIX + "id";

    public static final String COL_DEPEND_COMBO = PREFIX + "depend_on_combo";
    public static final String COL_COMMENT = PREFIX + "comment";
    public static final String COL_VIDEO_LINK = PREFIX + "video_link";
    public static final String COL_VIDEO_LINK_SECURE = PREFIX + "video_link_secure";

    /**
     * This name has no prefix, so the stored column is named just "pdf_link".
     */
    public static final String COL_PDF_LINK = "pdf_link";

    /**
     * Column for a country code; no JSON key is declared for it.
     */
    public static final String CNTRY_ISO = PREFIX + "cntry_iso";

    public static final String JS_ITEM_ID = "id";
    /**
     * This key uses an underscore, while the other JSON keys here use hyphens, so it must be
     * matched exactly as written.
     */
    public static final String JS_DEPEND_COMBO = "depend_on_combo";
    public static final String JS_COMMENT = "comment";
    public static final String JS_VIDEO_LINK = "video-link";
    public static final String JS_VIDEO_LINK_SECURE = "video-link-secure";
    public static final String JS_PDF_LINK = "pdf-link";
}
