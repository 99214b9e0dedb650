/*
 * Maps a document category to the pdoc_c table and to JSON. Column names are built from the pdc_
 * prefix and the JSON keys are separate constants, e.g. column pdc_parent_id against key
 * parent-id. Each row holds its own id, title, level, parent id and position as plain values. No
 * ORMLite foreign reference links a category to its parent or to PublicDocumentEntity.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = PublicDocumentCatEntity.TABLE_NAME)
public class PublicDocumentCatEntity extends BaseEntity {

    private static final String PREFIX = "pdc_";

    public static final String TABLE_NAME = "pdoc_c";

    /**
     * Receives the JSON key "id": {"id": 7} gives docId 7, stored under pdc_id.
     */
    public static final String DC_ID = PREFIX + "id";

    public static final String TITLE = PREFIX + "title";

    /**
     * The level is a primitive long, so a JSON object without "level" leaves it at 0.
     */
    public static final String LEVEL = PREFIX + "level";

    /**
     * A plain long, not a foreign field, so reading a category loads no parent object; a missing
     * parent-id key leaves it at 0.
     */
    public static final String PARENT_ID = PREFIX + "parent_id";

    /**
     * The column is pdc_pos while the JSON key is the full word "position".
     */
    public static final String POSITION = PREFIX + "pos";

    public static final String JS_DC_ID = "id";

    public static final String JS_TITLE = "title";

    public static final String JS_LEVEL = "level";

    public static final String JS_PARENT_ID = "parent-id";

    public static final String JS_POSITION = "position";

    /**
     * Refer to {@link #getDocId()}
     * and {@link #setDocId(long)}.
     */
    @DatabaseField(columnName = DC_ID)
    @JsonProperty(JS_DC_ID)
    private long docId;

    /**
     * Refer to {@link #getPos()}
     * and {@link #setPos(long)}.
     */
    @DatabaseField(columnName = POSITION)
    @JsonProperty(JS_POSITION)
    private long pos;

    /**
     * Refer to {@link #getTitle()}
     * and {@link #setTitle(String)}.
     */
    @DatabaseField(columnName = TITLE)
    @JsonProperty(JS_TITLE)
    private String title;

    @DatabaseField(columnName = LEVEL)
    @JsonProperty(JS_LEVEL)
    private long level;

    @DatabaseField(columnName = PARENT_ID)
    @JsonProperty(JS_PARENT_ID)
    private long parentId;

    /**
     * DAO constructor.
     */
    public PublicDocumentCatEntity() {

    }// Constructor.

    /**
     * Returns 0 when neither JSON nor a loaded row set it, since a primitive long defaults to 0.
     */
    public long getDocId() {
        return docId;
    }

    public void setDocId(final long id) {
        this.docId = id;
    }

    public long getPos() {
        return pos;
    }

    public void setPos(final long pos) {
        this.pos = pos;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public long getLevel() {
        return level;
    }

    public void setLevel(final long level) {
        this.level = level;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(final long parentId) {
        this.parentId = parentId;
    }

}// Class.
