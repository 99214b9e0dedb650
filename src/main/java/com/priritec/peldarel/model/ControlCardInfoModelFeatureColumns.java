/*
 * Names a table of feature names, with a "ccimf_" name column and an unprefixed "_ccim_id" column
 * whose name matches the one in ControlCardInfoModelAppColumns.
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface ControlCardInfoModelFeatureColumns extends BaseColumns {
	 public static final String PREFIX = "ccimf_";

	    public static final String TABLE_NAME = "ccimfeature";
	    
	    public static final String _CCIM_ID = "_ccim_id";
	    
	    public static final String COL_NAME = PREFIX + "name";
}
