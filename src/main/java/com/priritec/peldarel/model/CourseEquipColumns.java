/*
 * Names a course equipment table with "ceq_" columns for the id, equipment number and description,
 * along with the JSON keys they are read from.
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface CourseEquipColumns extends BaseColumns{
	public static final String PREFIX = "ceq_";

    public static final String TABLE_NAME = "course_equip";
    
	public static final String COL_EQUIP_ID = PREFIX + "id";
	public static final String COL_EQUIP_NO = PREFIX + "equip_no";
	public static final String COL_EQUIP_DESC = PREFIX + "equip_desc";
	
	public static final String JS_EQUIP_ID = "id";
	public static final String JS_EQUIP_NO = "equip-no";
	/**
	 * This key starts with a capital E, "Equip-desc". Jackson matches keys by exact spelling by
	 * default, so a lower-case key would not map to it.
	 */
	public static final String JS_EQUIP_DESCL = "Equip-desc";
}
