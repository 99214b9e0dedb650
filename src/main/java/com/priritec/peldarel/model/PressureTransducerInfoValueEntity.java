/*
 * Maps one row of the ptinfovalue table, holding a pressure amount and a second reading as text.
 * Each row links to its parent PressureTransducerInfoEntity through the _pt_id foreign column. The
 * parent's values collection is built from these rows through that foreign field.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = PressureTransducerInfoValueColumns.TABLE_NAME)
public class PressureTransducerInfoValueEntity extends BaseEntity implements
        PressureTransducerInfoValueColumns {

    /**
     * Kept as text in JSON and column alike; this class does no conversion to a number.
     */
    @DatabaseField(columnName = COL_PRESSURE)
    @JsonProperty(JS_PRESSURE_AMOUNT)
    private String pressureAmount;

    @DatabaseField(columnName = COL_VAULT_SIZE)
    @JsonProperty(JS_VAULT_SIZE)
    private String vaultSize;

    /**
     * Refer to {@link #getPresTransInfo()}
     * and {@link #setPresTransInfo(PressureTransducerInfoEntity)}.
     */
    @DatabaseField(columnName = _PT_ID, foreign = true, foreignAutoRefresh = true)
    private PressureTransducerInfoEntity presTransInfo;

    /**
     * Constructor.
     */
    public PressureTransducerInfoValueEntity() {

    }// Constructor.

    public String getPressureAmount() {
        return pressureAmount;
    }

    public void setPressureAmount(final String pressureAmount) {
        this.pressureAmount = pressureAmount;
    }

    public String getVaultSize() {
        return vaultSize;
    }

    public void setVaultSize(final String vaultSize) {
        this.vaultSize = vaultSize;
    }

    public PressureTransducerInfoEntity getPresTransInfo() {
        return presTransInfo;
    }

    /**
     * ORMLite writes the parent's id into _pt_id on create or update, and with foreignAutoRefresh
     * it reloads the whole parent when this row is read. With no parent set, no parent id is
     * stored, so the row shows up in no parent's values collection.
     */
    public void setPresTransInfo(final PressureTransducerInfoEntity presTransInfo) {
        this.presTransInfo = presTransInfo;
    }

}// Class.
