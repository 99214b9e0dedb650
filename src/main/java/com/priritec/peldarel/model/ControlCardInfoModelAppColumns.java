/*
 * Names a table of application names. _CCIM_ID is the literal "_ccim_id" without the "ccima_"
 * prefix, the same string ControlCardInfoModelFeatureColumns uses.
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface ControlCardInfoModelAppColumns extends BaseColumns {
	 public static final String PREFIX = "ccima_";

	    public static final String TABLE_NAME = "ccimapp";
	    
	    public static final String _CCIM_ID = "_ccim_id";
	    
	    public static final String COL_NAME = PREFIX + "name";
}
