/*
 * Constants for the sys_comp_model_list table and its JSON keys. Columns take the "scml_" prefix,
 * except _SCM_ID, the foreign key to the parent sys_comp_model row, whose bare name must match the
 * column that SysCompModelListEntity uses.
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface SysCompModelListColumns extends BaseColumns {
	
	public static final String PREFIX = "scml_";
	
	public static final String TABLE_NAME = "sys_comp_model_list";
	
	public static final String SCML_ID = PREFIX + "id";
	
	public static final String DEPEND_ON_COMBO = PREFIX + "depend_on_combo";
	
	public static final String COMMENT = PREFIX + "comment";
	
	public static final String CNTRY_ISO = PREFIX + "cntry_iso";
	
	public static final String _SCM_ID = "_scm_id";
	
	//JSON TAGS
	public static final String JS_ITEM_ID = "id";
	
	public static final String JS_DEPEND_COMBO = "depend_on_combo";
	
	public static final String JS_COMMENT = "comment";

}
