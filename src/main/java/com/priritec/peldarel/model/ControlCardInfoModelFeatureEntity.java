/*
 * ORMLite row for one feature name plus its ccId value. It mirrors ControlCardInfoModelAppEntity
 * field for field and has no JSON mapping.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = ControlCardInfoModelFeatureEntity.TABLE_NAME)
public class ControlCardInfoModelFeatureEntity extends BaseEntity
        implements ControlCardInfoModelFeatureColumns {

    @DatabaseField(columnName = _CCIM_ID)
    private long ccId;

    @DatabaseField(columnName = COL_NAME)
    private String name;

    public ControlCardInfoModelFeatureEntity() {
    }

    /**
     * Sets only the name, so ccId stays 0 until setCcId assigns it, and a row saved before that
     * holds 0 in "_ccim_id".
     */
    public ControlCardInfoModelFeatureEntity(String name) {
        this();
        setName(name);
    }

    public long getCcId() {
        return ccId;
    }

    public void setCcId(long ccId) {
        this.ccId = ccId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
