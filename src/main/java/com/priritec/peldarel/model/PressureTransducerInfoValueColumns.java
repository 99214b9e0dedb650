/*
 * Holds the table, column and JSON key names that PressureTransducerInfoValueEntity uses in its
 * annotations by implementing this interface; BaseColumns adds _ID.
 */
package com.priritec.peldarel.model;

import android.provider.BaseColumns;

public interface PressureTransducerInfoValueColumns extends BaseColumns {

    static final String PREFIX = "ptiv_";

    static final String TABLE_NAME = "ptinfovalue";

    static final String COL_PRESSURE = PREFIX + "pressure_amount";

    static final String COL_VAULT_SIZE = PREFIX + "vault_size";

    /**
     * Foreign key to parent.
     * {@link PressureTransducerInfoEntity}.
     */
    static final String _PT_ID = "_pt_id";

    static final String JS_PRESSURE_AMOUNT = "pressure-amount";

    /**
     * Feeds the vaultSize field and the ptiv_vault_size column, although the JSON key reads
     * "voltage".
     */
    static final String JS_VAULT_SIZE = "voltage";

}// Interface.
