/*
 * Maps one attribute row of a template file to the ORMLite table "error_code_action", holding a
 * description and a model type read from JSON. It also holds a country code that is only stored.
 * The foreign field links each attribute to the TemplateEntity that owns it, which lets that
 * entity gather its attributes as a foreign collection.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = TemplateAttrEntity.TABLE_NAME)
public class TemplateAttrEntity extends BaseEntity {
    /**
     * Prefixed columns become "eca_" plus a suffix, for example DESC gives "eca_desc".
     */
    private static final String PREFIX = "eca_";
    public static final String TABLE_NAME = "error_code_action";

    //---db columns---
    public static final String NAME = PREFIX + "name";
    public static final String DESC = PREFIX + "desc";
    public static final String MODEL_TYPE = PREFIX + "model_type";
    public static final String CNTRY_ISO = PREFIX + "cntry_iso";
    /**
     * Foreign key column, without the prefix, that holds the owning TemplateEntity's id.
     */
    public static final String _EC_ID = "_ec_id";

    //---json columns---
    public static final String JS_MODEL_ID = "id";

    @JsonProperty(TemplateAttrEntity.JS_MODEL_DESC)
    @DatabaseField(columnName = DESC)
    private String desc;

    public static final String JS_MODEL_DESC = "description";

    @JsonProperty(TemplateAttrEntity.JS_MODEL_TYPE)
    @DatabaseField(columnName = MODEL_TYPE)
    private String modelType;

    public static final String JS_MODEL_TYPE = "model-type";


    //---data only columns---
    @DatabaseField(columnName = CNTRY_ISO)
    private String cntryIso;

    /**
     * Only the parent's id is stored. foreignAutoRefresh makes ORMLite load the whole
     * TemplateEntity whenever this attribute is read.
     */
    @DatabaseField(columnName = _EC_ID, foreign = true, foreignAutoRefresh = true)
    private TemplateEntity templateEntity;

    public TemplateAttrEntity() {

    }
    /**
     * Sets the parent link, model type and description. The country code stays null until
     * setCountryISO is called.
     */
    public TemplateAttrEntity(TemplateEntity templateEntity,String modelType, String desc){
        setTemplateEntity(templateEntity);
        setModelType(modelType);
        setDesc(desc);
    }

    /**
     * Despite its name, this returns the owning TemplateEntity, the same object setTemplateEntity
     * stores.
     */
    public TemplateEntity getErrorCodeEntity() {
        return templateEntity;
    }

    public void setTemplateEntity(TemplateEntity templateEntity) {
        this.templateEntity = templateEntity;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCountryISO() {
        return cntryIso;
    }

    public void setCountryISO(String cntryIso) {
        this.cntryIso= cntryIso;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }
}
