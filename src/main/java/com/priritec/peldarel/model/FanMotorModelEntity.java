/*
 * Represents one fan-motor model in table fmm, bound to both ORMLite columns and JSON keys through
 * the constants of FanMotorModelColumns. It is the middle level of a three-level tree:
 * fanResistMotor points up to its FanMotorEntity, and frmmList gathers the FanMotorModelListEntity
 * rows whose _fmm_id refers to this model. Because foreignAutoRefresh is set, reading a model also
 * reads its parent row.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = FanMotorModelColumns.TABLE_NAME)
public class FanMotorModelEntity extends BaseEntity implements FanMotorModelColumns {
    @DatabaseField(columnName = COL_FMM_ID)
    @JsonProperty(JS_MODEL_ID)
    private long frmId;

    @DatabaseField(columnName = COL_NAME)
    @JsonProperty(JS_NAME)
    private String name;

    @DatabaseField(columnName = COL_MODEL_TYPE)
    @JsonProperty(JS_MODEL_TYPE)
    private String modelType;

    @DatabaseField(columnName = COL_TAG)
    @JsonProperty(JS_TAG)
    private String tag;

    /**
     * Jackson fills this from the JSON "compatibility-models" array. When it is loaded through
     * ORMLite, it holds the fmml rows that link back through their fanResistMotorModel field.
     */
    @ForeignCollectionField
    @JsonProperty(JS_COMPATIBLE_LIST)
    private Collection<FanMotorModelListEntity> frmmList;

    /**
     * ORMLite stores only the parent's identifier in _fm_id, and foreignAutoRefresh runs a further
     * query on each read to fill in the parent's other fields. None of the JSON keys declared here
     * carries this link, so the parent must be assigned before a parsed model is saved, or the
     * model will not appear in the parent's values collection.
     */
    @DatabaseField(columnName = _FM_ID, foreign = true, foreignAutoRefresh = true)
    private FanMotorEntity fanResistMotor;

    public FanMotorModelEntity() {
    }

    /**
     * Sets the parent first and then the name; the id, model type, tag and compatibility list stay
     * unset.
     */
    public FanMotorModelEntity(FanMotorEntity fanResistMotor, String name) {
        setFanResistMotor(fanResistMotor);
        setName(name);
    }

    public long getFrmModelId() {
        return frmId;
    }

    public void setFrmModelId(long frmId) {
        this.frmId = frmId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Collection<FanMotorModelListEntity> getFrmmList() {
        return frmmList;
    }

    public void setFrmmList(Collection<FanMotorModelListEntity> frmmList) {
        this.frmmList = frmmList;
    }

    public FanMotorEntity getFanResistMotor() {
        return fanResistMotor;
    }

    public void setFanResistMotor(FanMotorEntity fanResistMotor) {
        this.fanResistMotor = fanResistMotor;
    }
}
