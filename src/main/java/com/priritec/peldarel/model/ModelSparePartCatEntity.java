/*
 * Stores spare-part category records in the "mspc" table, mapping each field to a "mspc_" column
 * and to a JSON key. The id, parent id and position are longs, and the level is an int. A missing
 * JSON value therefore leaves 0 rather than null. Only the name is a String. No relation between
 * rows is declared, so ORMLite neither checks nor loads parent rows.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = ModelSparePartCatEntity.TABLE_NAME)
public class ModelSparePartCatEntity extends BaseEntity {

    /**
     * Both PREFIX and TABLE_NAME start with "mspc", but only PREFIX ends in an underscore. For
     * example, MSPC_ID resolves to "mspc_id".
     */
    private static final String PREFIX = "mspc_";

    public static final String TABLE_NAME = "mspc";

    public static final String MSPC_ID = PREFIX + "id";

    public static final String JS_MSPC_ID = "id";

    public static final String NAME = PREFIX + "name";

    public static final String JS_NAME = "name";

    public static final String LEVEL = PREFIX + "level";

    public static final String JS_LEVEL = "level";

    public static final String PARENT_ID = PREFIX + "parent_id";

    public static final String JS_PARENT_ID = "parent_id";

    /**
     * The column is "mspc_pos", while the JSON key is the full word "position".
     */
    public static final String POSITION = PREFIX + "pos";

    public static final String JS_POSITION = "position";

    @DatabaseField(columnName = MSPC_ID)
    @JsonProperty(value = JS_MSPC_ID)
    private long mspcId;

    /**
     * The parent id is a plain long column with no foreign-key setting. Any lookup of the parent
     * category must be written as a query on MSPC_ID.
     */
    @DatabaseField(columnName = PARENT_ID)
    @JsonProperty(value = JS_PARENT_ID)
    private long parentId;

    @DatabaseField(columnName = NAME)
    @JsonProperty(value = JS_NAME)
    private String name;

    /**
     * Level is an int while the ids are longs. A JSON value beyond the int range cannot be held
     * here.
     */
    @DatabaseField(columnName = LEVEL)
    @JsonProperty(value = JS_LEVEL)
    private int level;

    @DatabaseField(columnName = POSITION)
    @JsonProperty(value = JS_POSITION)
    private long position;

    public long getParentId() {
        return parentId;
    }

    public long getMspcId() {
        return mspcId;
    }

    public void setMspcId(long mspcId) {
        this.mspcId = mspcId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }
}
