/*
 * Holds one action of an applied error code, which ORMLite stores in the aerract table and Jackson
 * fills from JSON. Each field is annotated with its column and key constants from
 * AppliedErrorCodeActionColumns. The parent AppliedErrorCodeEntity is stored as a foreign key in
 * _ec_id.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = AppliedErrorCodeActionColumns.TABLE_NAME)
public class AppliedErrorCodeActionEntity extends BaseEntity implements AppliedErrorCodeActionColumns {
    @DatabaseField(columnName = COL_SUBJ)
    @JsonProperty(value = JS_SUBJ)
    private String subject;

    @DatabaseField(columnName = COL_DESC)
    @JsonProperty(value = JS_DESC)
    private String desc;

    @DatabaseField(columnName = COL_VIDEO_LINK)
    @JsonProperty(value = JS_VIDEO_LINK)
    private String link;

    @DatabaseField(columnName = COL_VIDEO_LINK_SECURE)
    @JsonProperty(value = JS_VIDEO_LINK_SECURE)
    private String linkSecure;

    /**
     * foreignAutoRefresh makes ORMLite load the parent row whenever an action is read; the field
     * has no JsonProperty, so the caller must set it, for example through the second constructor.
     */
    @DatabaseField(columnName = "_ec_id", foreign = true, foreignAutoRefresh = true)
    private AppliedErrorCodeEntity appliedErrorCodeEntity;

    /**
     * No-argument constructor that ORMLite and Jackson use to create instances.
     */
    public AppliedErrorCodeActionEntity() {

    }

    public AppliedErrorCodeActionEntity(AppliedErrorCodeEntity appliedErrorCodeEntity) {
        this.appliedErrorCodeEntity = appliedErrorCodeEntity;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public AppliedErrorCodeEntity getAppliedErrorCodeEntity() {
        return appliedErrorCodeEntity;
    }

    public void setAppliedErrorCodeEntity(AppliedErrorCodeEntity appliedErrorCodeEntity) {
        this.appliedErrorCodeEntity = appliedErrorCodeEntity;
    }

    public String getLinkSecure() {
        return linkSecure;
    }

    public void setLinkSecure(String linkSecure) {
        this.linkSecure = linkSecure;
    }
}
