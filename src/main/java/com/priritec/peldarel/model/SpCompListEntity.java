/*
 * Maps one compatible model name for a spare part to the spc table. A foreign reference in _sp_id
 * points back to the owning SparePartsEntity, whose compList collection is built from these rows.
 * The two-argument constructor sets both values for a new row in one step.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = SpCompListEntity.TABLE_NAME)
public class SpCompListEntity extends BaseEntity {

    private static final String PREFIX = "spc_";

    public static final String TABLE_NAME = "spc";

    public static final String MODEL_NAME = PREFIX + "model_name";

    public static final String _SP_ID = "_sp_id";

    public static final String JS_MODEL_NAME = "model-name";

    @JsonProperty(JS_MODEL_NAME)
    @DatabaseField(columnName = MODEL_NAME)
    private String modelName;

    /**
     * With no parent set, _sp_id holds no part id and the row appears in no part's compList; when
     * the row is read, foreignAutoRefresh loads the whole part.
     */
    @DatabaseField(columnName = _SP_ID, foreign = true, foreignAutoRefresh = true)
    private SparePartsEntity spEntity;

    /**
     * DAO constructor.
     */
    public SpCompListEntity() {
    }// Constructor.

    /**
     * Sets the parent before the model name; both are plain field writes.
     */
    public SpCompListEntity(SparePartsEntity spe, String modelName) {
        setSparePartEntity(spe);
        setModelName(modelName);
    }

    public SparePartsEntity getSparePartEntity() {
        return spEntity;
    }

    public void setSparePartEntity(final SparePartsEntity spe) {
        this.spEntity = spe;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(final String modelName) {
        this.modelName = modelName;
    }

}// Class.
