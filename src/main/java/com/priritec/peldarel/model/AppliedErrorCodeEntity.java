/*
 * Maps one applied error code: Jackson fills the scalar fields and the action list from a reply by
 * the JS_* keys of AppliedErrorCodeColumns, and ORMLite stores the scalars in the columns named
 * there, while the actions sit in rows of AppliedErrorCodeActionEntity. BaseEntity adds the
 * generated "_id" and the iso, cdate and udate columns, which the reply does not fill.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import java.util.Collection;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Applied error code row in "aerrcode"; its recommended actions are child rows of
 * AppliedErrorCodeActionEntity.
 */
@DatabaseTable(tableName = AppliedErrorCodeEntity.TABLE_NAME)
public class AppliedErrorCodeEntity extends BaseEntity implements AppliedErrorCodeColumns {

    @JsonProperty(JS_EC_ID)
    @DatabaseField(columnName = EC_ID)
    private long ecId;

    @JsonProperty(JS_NAME)
    @DatabaseField(columnName = COL_NAME)
    private String name;

    @JsonProperty(JS_DESC)
    @DatabaseField(columnName = COL_DESC)
    private String desc;

    /**
     * The JS_CAT key fills the COL_CAT_ID column; it is text here while AppliedErrorCodeCatEntity
     * keeps its catId as a long, so comparing the two needs a conversion such as 7 to "7".
     */
    @JsonProperty(JS_CAT)
    @DatabaseField(columnName = COL_CAT_ID)
    private String catId;

    @JsonProperty(JS_PDF_LINK)
    @DatabaseField(columnName = COL_PDF_LINK)
    private String pdfLink;

    @JsonProperty(JS_VIDEO_LINK)
    @DatabaseField(columnName = COL_VIDEO_LINK)
    private String videoLink;

    @JsonProperty(JS_VIDEO_LINK_SECURE)
    @DatabaseField(columnName = COL_VIDEO_LINK_SECURE)
    private String videoLinkSecure;

    /**
     * Has no column of its own: when read through ORMLite it is filled lazily from action rows
     * whose foreign field points at this row, whereas a parsed reply sets it directly to the list
     * Jackson builds.
     */
    @ForeignCollectionField
    @JsonProperty(JS_ACTION)
    private Collection<AppliedErrorCodeActionEntity> actions;

    public AppliedErrorCodeEntity() {
    }

    public long getEcId() {
        return ecId;
    }

    public void setEcId(long ecId) {
        this.ecId = ecId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getPdfLink() {
        return pdfLink;
    }

    public void setPdfLink(String pdfLink) {
        this.pdfLink = pdfLink;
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

    public Collection<AppliedErrorCodeActionEntity> getActions() {
        return actions;
    }

    public void setActions(Collection<AppliedErrorCodeActionEntity> actions) {
        this.actions = actions;
    }

}
