/*
 * Maps one category of the employee document library between the reply keys and the columns named
 * in EmployeeDocumentCatColumns; the generated "_id", iso and dates come from BaseEntity and are
 * not filled from the reply.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Employee document library category row in "edoc_c".
 */
@DatabaseTable(tableName = EmployeeDocumentCatEntity.TABLE_NAME)
public class EmployeeDocumentCatEntity extends BaseEntity implements EmployeeDocumentCatColumns {

    /**
     * Category id from the reply as a long; EmployeeDocumentEntity holds its catId as text, so
     * matching the two needs a conversion such as 7 to "7".
     */
    @JsonProperty(JS_EC_ID)
    @DatabaseField(columnName = COL_EC_ID)
    private long ecId;

    /**
     * position, level and parentId are text, so an ORDER BY on one of them puts "10" before "9".
     */
    @JsonProperty(JS_POSITION)
    @DatabaseField(columnName = COL_POSITION)
    private String position;

    @JsonProperty(JS_TITLE)
    @DatabaseField(columnName = COL_TITLE)
    private String title;

    @JsonProperty(JS_LEVEL)
    @DatabaseField(columnName = COL_LEVEL)
    private String level;

    @JsonProperty(JS_PARENT_ID)
    @DatabaseField(columnName = COL_PARENT_ID)
    private String parentId;

    public EmployeeDocumentCatEntity() {
    }

    public long getEcId() {
        return ecId;
    }

    public void setEcId(long ecId) {
        this.ecId = ecId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

}
