/*
 * Constants naming the sys_comp_model table, its columns and the JSON keys used to map a
 * compatibility model. Each column name is PREFIX plus a suffix, so NAME is "scm_name". _SC_ID,
 * the link to the parent row, has no prefix.
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface SysCompModelColumns extends BaseColumns {
	
	/**
	 * Interface fields are implicitly public static final, so these two chars are constants like
	 * the strings below, even without the modifiers.
	 */
	public char MODEL_TYPE_INDOOR = 'I';
	
	public char MODEL_TYPE_OUTDDOR = 'O';
	
	public static final String PREFIX = "scm_";
	
	public static final String TABLE_NAME = "sys_comp_model";
	
    public static final String SCM_ID = PREFIX + "id";
	
	public static final String DETAIL_TYPE = PREFIX + "detail_type";
	
	public static final String DETAIL_PDF_URL = PREFIX + "detail_pdf_url";
	
	public static final String NAME = PREFIX + "name";
	
	public static final String MODEL_TYPE = PREFIX + "model_type";
	
	public static final String TAG = PREFIX + "tag";
	
	public static final String CNTRY_ISO = PREFIX + "cntry_iso";
	
	public static final String _SC_ID = "_sc_id";
	
	//JSON TAGS
	public static final String JS_MODEL_ID = "id";
	
	public static final String JS_COMP_MODELS = "compatibility-models";
	
	public static final String JS_DETAIL_TYPE = "detail-type";
	
	public static final String JS_PDF_URL = "detail-pdf-url";
	
	public static final String JS_MODEL_TYPE = "model_type";
	
	public static final String JS_TAG = "tag";

}
