/*
 * Names the table, columns and JSON keys for field-setting records. Columns use the "fst_" prefix,
 * while the JSON keys are hyphenated and most begin with "field-setting".
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface FieldSettingsColumns extends BaseColumns {
	public static final String PREFIX = "fst_";
	
	public static final String TABLE_NAME = "fieldsett";
	
	public static final String COL_FIELD_ID = PREFIX + "id";
	public static final String COL_TITLE = PREFIX + "title";
	public static final String COL_PDF_URL = PREFIX + "pdf_url";
	public static final String COL_VIDEO_LINK = PREFIX + "video_link";
	public static final String COL_CAT_TYPE = PREFIX + "cat_type";
	
	public static final String JS_FIELD_ID = "field-setting-id";
	public static final String JS_TITLE = "field-setting-title";
	public static final String JS_VIDEO_LINK = "video-link";
	/**
	 * The JSON key is "detail-pdf-url", while the column is fst_pdf_url.
	 */
	public static final String JS_PDF_URL = "detail-pdf-url";
	public static final String JS_CAT_TYPE = "category-type";
}
