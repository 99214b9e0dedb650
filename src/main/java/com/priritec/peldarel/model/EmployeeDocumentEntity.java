/*
 * Maps one file of the employee document library: Jackson fills it from a reply by the JS_* keys
 * of EmployeeDocumentColumns and ORMLite stores it in the columns named there, beside the
 * BaseEntity columns.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Employee document library file row in "edoc_f".
 */
@DatabaseTable(tableName = EmployeeDocumentEntity.TABLE_NAME)
public class EmployeeDocumentEntity extends BaseEntity implements EmployeeDocumentColumns {

    /**
     * File id from the reply, apart from the generated "_id".
     */
    @JsonProperty(JS_E_ID)
    @DatabaseField(columnName = COL_E_ID)
    private long eId;

    /**
     * Text, while EmployeeDocumentCatEntity keeps ecId as a long, so matching the two needs a
     * conversion such as 7 to "7".
     */
    @JsonProperty(JS_CAT_ID)
    @DatabaseField(columnName = COL_CAT_ID)
    private String catId;

    @JsonProperty(JS_NAME)
    @DatabaseField(columnName = COL_NAME)
    private String name;

    @JsonProperty(JS_PATH)
    @DatabaseField(columnName = COL_PATH)
    private String path;

    /**
     * The date exactly as the reply sends it, stored as text; it is separate from BaseEntity's
     * cdate, which is a Date set when the object is constructed.
     */
    @JsonProperty(JS_CREATE_DATE)
    @DatabaseField(columnName = COL_CREATE_DATE)
    private String createDate;

    @JsonProperty(JS_THUMBNAIL)
    @DatabaseField(columnName = COL_THUMBNAIL)
    private String thumbnail;

    @JsonProperty(JS_SUBTITLE)
    @DatabaseField(columnName = COL_SUBTITLE)
    private String subtitle;

    /**
     * ORMLite and Jackson create instances through this no-argument constructor.
     */
    public EmployeeDocumentEntity() {
    }

    public long getEId() {
        return eId;
    }

    public void setEId(long eId) {
        this.eId = eId;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

}
