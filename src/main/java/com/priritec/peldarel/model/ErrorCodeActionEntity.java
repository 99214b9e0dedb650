package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One recommended action for an error code, in table "error_code_action". Each row points to its
 * ErrorCodeEntity through column "_ec_id".
 */
@DatabaseTable(tableName = ErrorCodeActionEntity.TABLE_NAME)
public class ErrorCodeActionEntity extends BaseEntity {

    public static final String TABLE_NAME = "error_code_action";
    private static final String PREFIX = "eca_";
    //User field
    public static final String DESC = PREFIX + "desc";
    public static final String MODEL_TYPE = PREFIX + "model_type";
    public static final String VIDEO_LINK = PREFIX + "vurl";
    /**
     * The plain and the secure video link are separate columns, "eca_vurl" and "eca_vurls". They
     * are fed by "video-link" and "video-link-secure".
     */
    public static final String VIDEO_LINK_SECURE = PREFIX + "vurls";
    public static final String CNTRY_ISO = PREFIX + "cntry_iso";

    //JSON property
    public static final String JS_MODEL_ID = "id";
    public static final String JS_MODEL_DESC = "description";
    public static final String JS_MODEL_TYPE = "model-type";
    public static final String JS_VIDEO_LINK = "video-link";
    public static final String JS_VIDEO_LINK_SECURE = "video-link-secure";

    public static final String NAME = PREFIX + "name";
    /**
     * Foreign key column, without the "eca_" prefix. ErrorCodeEntity's action collection is filled
     * by matching this column.
     */
    public static final String _EC_ID = "_ec_id";

    @DatabaseField(columnName = DESC)
    @JsonProperty(JS_MODEL_DESC)
    private String desc;

    @DatabaseField(columnName = MODEL_TYPE)
    @JsonProperty(JS_MODEL_TYPE)
    private String modelType;

    @DatabaseField(columnName = VIDEO_LINK)
    @JsonProperty(JS_VIDEO_LINK)
    private String videolink;

    @DatabaseField(columnName = VIDEO_LINK_SECURE)
    @JsonProperty(JS_VIDEO_LINK_SECURE)
    private String videolinkSecure;

    /**
     * foreign stores only the parent's id in "_ec_id". foreignAutoRefresh loads the rest of the
     * parent each time this row is read, costing one extra query per row. If this is left null,
     * the action is stored without a parent and appears in no ErrorCodeEntity's collection.
     */
    @DatabaseField(columnName = _EC_ID, foreign = true, foreignAutoRefresh = true)
    private ErrorCodeEntity errorCodeEntity;

    /**
     * This field has no JSON key. It is set in code or stored as null.
     */
    @DatabaseField(columnName = CNTRY_ISO)
    private String cntryIso;


    public ErrorCodeActionEntity(){

    }

    /**
     * Sets only the parent, model type and description. The video links and the country stay null.
     */
    public ErrorCodeActionEntity(ErrorCodeEntity errorCodeEntity, String modelType, String desc){
        this.setErrorCodeEntity(errorCodeEntity);
        this.setModelType(modelType);
        this.setDesc(desc);
    }

    /**
     * Returns {@link #errorCodeEntity}
     *
     * @return error code entity
     */
    public ErrorCodeEntity getErrorCodeEntity() {
        return errorCodeEntity;
    }

    /**
     * Sets error code entity to {@link #errorCodeEntity}
     *
     * @param errorCodeEntity error code entity
     */
    public void setErrorCodeEntity(ErrorCodeEntity errorCodeEntity) {
        this.errorCodeEntity = errorCodeEntity;
    }

    /**
     * Returns {@link #desc}
     *
     * @return description
     */
    public String getDesc() {
        return desc;
    }

    /**
     * Sets description to {@link #desc}
     *
     * @param desc description
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns {@link #cntryIso}
     *
     * @return country ISO
     */
    public String getCountryISO() {
        return cntryIso;
    }

    /**
     * Sets country ISO to {@link #cntryIso}
     *
     * @param cntryIso country ISO
     */
    public void setCountryISO(String cntryIso) {
        this.cntryIso = cntryIso;
    }

    /**
     * Returns {@link #modelType}
     *
     * @return model type
     */
    public String getModelType() {
        return modelType;
    }

    /**
     * Sets model type to {@link #modelType}
     *
     * @param modelType model type
     */
    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    /**
     * Returns {@link #videolinkSecure}
     *
     * @return video link secure
     */
    public String getVideolinkSecure() {
        return videolinkSecure;
    }

    /**
     * Sets video link secure to {@link #videolinkSecure}
     *
     * @param videolinkSecure video link secure
     */
    public void setVideolinkSecure(String videolinkSecure) {
        this.videolinkSecure = videolinkSecure;
    }


}
