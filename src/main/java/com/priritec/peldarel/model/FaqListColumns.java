/*
 * Lists the table, column and JSON key names for FAQ entries stored in faq_list. Every column uses
 * the "fql_" prefix. The JSON keys mix styles, with an underscore in category_id and hyphens in
 * the link keys, so each must be matched exactly.
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface FaqListColumns extends BaseColumns {
	public static final String PREFIX = "fql_";

	public static final String TABLE_NAME = "faq_list";

	public static final String COL_FQL_ID = PREFIX + "id";
	public static final String COL_POSITION = PREFIX + "pos";
	public static final String COL_CAT_ID = PREFIX + "cat_id";
	public static final String COL_QUESTION = PREFIX + "question";
	public static final String COL_ANSWER = PREFIX + "answer";
	
	/**
	 * The link columns use the shortened "lnk", while the matching JSON keys spell out "link".
	 */
	public static final String COL_PDF_LNK = PREFIX + "pdf_lnk";
	public static final String COL_VIDEO_LNK = PREFIX + "video_lnk";
	public static final String COL_VIDEO_LNK_SECURE = PREFIX + "video_lnk_secure";

	public static final String JS_FQL_ID = "id";
	public static final String JS_POS = "position";
	public static final String JS_CAT_ID = "category_id";
	public static final String JS_QUESTION = "question";
	public static final String JS_ANSWER = "answer";
	
	public static final String JS_PDF_LINK = "pdf-link";
	public static final String JS_VIDEO_LNK = "video-link";
	public static final String JS_VIDEO_LNK_SECURE = "video-link-secure";
}
