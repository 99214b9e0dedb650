package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One document category of table "doc_c". Each column name is PREFIX plus a suffix, e.g. "dc_" +
 * "pos" gives "dc_pos".
 */
@DatabaseTable(tableName = DocumentCatEntity.TABLE_NAME)
public class DocumentCatEntity extends BaseEntity {

    private static final String PREFIX = "dc_";
    public static final String TABLE_NAME = "doc_c";
    public static final String DC_ID = PREFIX + "id";
    public static final String POSITION = PREFIX + "pos";
    public static final String TITLE = PREFIX + "title";
    public static final String LEVEL = PREFIX + "level";
    public static final String PARENT_ID = PREFIX + "parent_id";


    /**
     * JSON keys of the category object. "parent-id" is hyphenated, while its column is
     * "dc_parent_id".
     */
    public static final String JS_DC_ID = "id";
    public static final String JS_POSITION = "position";
    public static final String JS_TITLE = "title";
    public static final String JS_LEVEL = "level";
    public static final String JS_PARENT_ID = "parent-id";

    /**
     * The annotations reference the constants, so a key or column changes in one place only.
     * Renaming a column constant changes the schema ORMLite expects.
     */
    @DatabaseField(columnName = DC_ID)
    @JsonProperty(JS_DC_ID)
    private long docId;

    @DatabaseField(columnName = POSITION)
    @JsonProperty(JS_POSITION)
    private long pos;

    @DatabaseField(columnName = TITLE)
    @JsonProperty(JS_TITLE)
    private String title;

    @DatabaseField(columnName = LEVEL)
    @JsonProperty(JS_LEVEL)
    private long level;

    /**
     * A long field stays 0 when its JSON key is absent. A category without "parent-id" therefore
     * reads back with parent 0, and the same holds for level and pos.
     */
    @DatabaseField(columnName = PARENT_ID)
    @JsonProperty(JS_PARENT_ID)
    private long parentId;


    /**
     * Returns {@link #docId}
     *
     * @return document ID
     */
    public long getDocId() {
        return docId;
    }


    /**
     * Sets document ID to {@link #docId}
     *
     * @param docId document ID
     */
    public void setDocId(long docId) {
        this.docId = docId;
    }


    /**
     * Returns {@link #pos}
     *
     * @return document pos
     */
    public long getPos() {
        return pos;
    }


    /**
     * Sets document pos to {@link #pos}
     *
     * @param pos document pos
     */
    public void setPos(long pos) {
        this.pos = pos;
    }

    /**
     * Returns {@link #title}
     *
     * @return document title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets document title to {@link #title}
     *
     * @param title document title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns {@link #level}
     *
     * @return document level
     */
    public long getLevel() {
        return level;
    }

    /**
     * Sets document level to {@link #level}
     *
     * @param level document level
     */
    public void setLevel(long level) {
        this.level = level;
    }

    /**
     * Returns {@link #parentId}
     *
     * @return document parentId
     */
    public long getParentId() {
        return parentId;
    }

    /**
     * Sets document parentId to {@link #parentId}
     *
     * @param parentId document parentId
     */
    public void setParentId(long parentId) {
        this.parentId = parentId;
    }
}
