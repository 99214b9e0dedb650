/*
 * Name constants for the fm table: each column is "fm_" plus a suffix, with JSON keys alongside.
 * Some pairs differ: COL_PARENT_ID is "fm_parent_id" but its JSON key is "parent-category-id".
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface FanMotorColumns extends BaseColumns {

	public static final String TABLE_NAME = "fm";
	public static final String PREFIX = "fm_";
	public static final String COL_FM_ID = PREFIX + "id";
	public static final String COL_NAME = PREFIX + "name";
	public static final String COL_LEVEL_ID = PREFIX + "level_id";
	public static final String COL_ORDER_ID = PREFIX + "order_id";
	public static final String COL_PARENT_ID = PREFIX + "parent_id";
	/**
	 * Unlike the other columns, this one has no COL_ prefix in its constant name and no JSON key.
	 */
	public static final String CNTRY_ISO = PREFIX + "cntry_iso";


	public static final String JS_CAT_ID = "id";
	public static final String JS_NAME = "name";
	public static final String JS_LEVEL_ID = "level-id";
	public static final String JS_ORDER_ID = "order-id";
	public static final String JS_PARENT_ID = "parent-category-id";
	/**
	 * No column constant here matches this JSON key.
	 */
	public static final String JS_MODEL_LIST = "model-list";
}
