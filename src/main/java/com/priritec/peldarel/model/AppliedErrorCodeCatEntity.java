/*
 * Maps one applied error code category both ways: Jackson fills the fields from a reply by the
 * JS_* keys of AppliedErrorCodeColumns' sibling AppliedErrorCodeCatColumns, and ORMLite stores
 * them in the columns named there, with the row key, iso and dates inherited from BaseEntity.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Applied error code category row in "aerrcat".
 */
@DatabaseTable(tableName = AppliedErrorCodeCatEntity.TABLE_NAME)
public class AppliedErrorCodeCatEntity extends BaseEntity implements AppliedErrorCodeCatColumns {

    /**
     * Category id from the reply, kept apart from the generated "_id" that BaseEntity gets from
     * the database on insert.
     */
    @JsonProperty(JS_CAT_ID)
    @DatabaseField(columnName = CAT_ID)
    private long catId;

    /**
     * position, level and parentId are held as text, so an ORDER BY on one of them compares
     * characters: "10" sorts before "9".
     */
    @JsonProperty(JS_CAT_POS)
    @DatabaseField(columnName = CAT_POS)
    private String position;

    @JsonProperty(JS_TITLE)
    @DatabaseField(columnName = COL_TITLE)
    private String title;

    @JsonProperty(JS_PARENT_ID)
    @DatabaseField(columnName = COL_PARENT_ID)
    private String parentId;

    @JsonProperty(JS_LEVEL)
    @DatabaseField(columnName = COL_LEVEL)
    private String level;

    /**
     * ORMLite and Jackson both create instances through this no-argument constructor.
     */
    public AppliedErrorCodeCatEntity() {
    }

    public long getCatId() {
        return catId;
    }

    public void setCatId(long catId) {
        this.catId = catId;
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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

}
