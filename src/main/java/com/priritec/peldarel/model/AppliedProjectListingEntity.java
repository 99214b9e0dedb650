/*
 * Maps one project of the applied project gallery: Jackson fills it from a reply by the JS_* keys
 * of AppliedProjectListingColumns and ORMLite writes it to the columns named there, on top of the
 * "_id", iso and date columns from BaseEntity.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Project row of the applied project gallery, in "approjlist".
 */
@DatabaseTable(tableName = AppliedProjectListingEntity.TABLE_NAME)
public class AppliedProjectListingEntity extends BaseEntity implements AppliedProjectListingColumns {

    /**
     * Project id from the reply, stored apart from the generated "_id" the database assigns when
     * the row is inserted.
     */
    @JsonProperty(JS_AP_ID)
    @DatabaseField(columnName = COL_AP_ID)
    private long apId;

    @JsonProperty(JS_NAME)
    @DatabaseField(columnName = COL_NAME)
    private String name;

    /**
     * sysType and type are plain text columns, not ORMLite foreign fields, so no related row is
     * loaded along with this one.
     */
    @JsonProperty(JS_SYS_TYPE)
    @DatabaseField(columnName = COL_SYS_TYPE)
    private String sysType;

    @JsonProperty(JS_TYPE)
    @DatabaseField(columnName = COL_TYPE)
    private String type;

    @JsonProperty(JS_DESC)
    @DatabaseField(columnName = COL_DESC)
    private String desc;

    /**
     * The reply key JS_MAIN_IMAGE feeds the COL_IMAGE column; renaming the Java field changes
     * neither name.
     */
    @JsonProperty(JS_MAIN_IMAGE)
    @DatabaseField(columnName = COL_IMAGE)
    private String image;

    @JsonProperty(JS_THUMB)
    @DatabaseField(columnName = COL_THUMB)
    private String thumbnail;

    /**
     * Jackson and ORMLite both create instances through this no-argument constructor.
     */
    public AppliedProjectListingEntity() {
    }

    public long getApId() {
        return apId;
    }

    public void setApId(long apId) {
        this.apId = apId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSysType() {
        return sysType;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

}
