/*
 * Holds one compatibility entry under a fan-motor model: an id, a dependency combo value, a
 * comment, and PDF and video links. It is persisted in table fmml and read from the items of a
 * model's "compatibility-models" JSON array. The fanResistMotorModel field is the foreign key that
 * FanMotorModelEntity.frmmList uses to collect these rows, so an entry saved without it appears in
 * no model's list.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = FanMotorModelListColumns.TABLE_NAME)
public class FanMotorModelListEntity extends BaseEntity implements FanMotorModelListColumns {
    /**
     * The id is kept as a String, unlike the long ids of the two higher levels, and nothing here
     * marks it as ORMLite's identifier.
     */
    @DatabaseField(columnName = COL_FMML_ID)
    @JsonProperty(JS_ITEM_ID)
    private String frmmlId;

    @DatabaseField(columnName = COL_DEPEND_COMBO)
    @JsonProperty(JS_DEPEND_COMBO)
    private String dependCombo;

    @DatabaseField(columnName = COL_COMMENT)
    @JsonProperty(JS_COMMENT)
    private String comment;

    @DatabaseField(columnName = COL_PDF_LINK)
    @JsonProperty(JS_PDF_LINK)
    private String pdfLink;

    @DatabaseField(columnName = COL_VIDEO_LINK)
    @JsonProperty(JS_VIDEO_LINK)
    private String videoLink;

    @DatabaseField(columnName = COL_VIDEO_LINK_SECURE)
    @JsonProperty(JS_VIDEO_LINK_SECURE)
    private String videoLinkSecure;

    /**
     * Stores the parent model's identifier in _fmm_id. With foreignAutoRefresh, each read also
     * loads the model and, through the model's own auto-refreshed field, its FanMotorEntity,
     * within ORMLite's default depth of two levels.
     */
    @DatabaseField(columnName = _FMM_ID, foreign = true, foreignAutoRefresh = true)
    private FanMotorModelEntity fanResistMotorModel;

    /**
     * Country code with no accessor; in the code shown, only ORMLite writes and reads it.
     */
    @DatabaseField(columnName = CNTRY_ISO)
    private String cntryIso;

    public FanMotorModelListEntity() {
    }

    /**
     * Sets only the parent link; all data fields start as null.
     */
    public FanMotorModelListEntity(FanMotorModelEntity fanResistMotorModel) {
        setFanResistMotorModel(fanResistMotorModel);
    }

    public FanMotorModelEntity getFanResistMotorModel() {
        return fanResistMotorModel;
    }

    public void setFanResistMotorModel(FanMotorModelEntity fanResistMotorModel) {
        this.fanResistMotorModel = fanResistMotorModel;
    }

    public String getFrmmlId() {
        return frmmlId;
    }

    public void setFrmmlId(String frmmlId) {
        this.frmmlId = frmmlId;
    }

    public String getDependCombo() {
        return dependCombo;
    }

    public void setDependCombo(String dependCombo) {
        this.dependCombo = dependCombo;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public String getVideoLinkSecure() {
        return videoLinkSecure;
    }

    public void setVideoLinkSecure(String videoLinkSecure) {
        this.videoLinkSecure = videoLinkSecure;
    }

    public String getPdfLink() {
        return pdfLink;
    }

    public void setPdfLink(String pdfLink) {
        this.pdfLink = pdfLink;
    }
}
