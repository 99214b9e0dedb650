/*
 * Maps one public document to the pdoc_f table and to its JSON form. Each pd_-prefixed column name
 * has a JSON key constant that is spelt differently, such as pd_name with doc-name and pd_path
 * with file-path. The category is kept as the plain number catId rather than an ORMLite foreign
 * field, so reading a document loads no category object.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = PublicDocumentEntity.TABLE_NAME)
public class PublicDocumentEntity extends BaseEntity {

    private static final String PREFIX = "pd_";

    public static final String TABLE_NAME = "pdoc_f";

    /**
     * Holds the category number given under JSON key cat-id.
     */
    public static final String CAT_ID = PREFIX + "cat_id";

    /**
     * The date stays a String in both JSON and column; nothing here parses it, so its format is
     * whatever the JSON supplied.
     */
    public static final String CREATION_DATE = PREFIX + "creation_date";

    public static final String NAME = PREFIX + "name";

    /**
     * Receives the JSON key "id", the same key text that PublicDocumentCatEntity uses for its own
     * id.
     */
    public static final String D_ID = PREFIX + "id";

    public static final String PATH = PREFIX + "path";

    public static final String SUBTITLE = PREFIX + "subtitle";
    
    public static final String THUMBNAIL = PREFIX + "thumbnail";

    public static final String JS_CAT_ID = "cat-id";

    public static final String JS_CREATION_DATE = "creation-date";

    public static final String JS_NAME = "doc-name";
    
    public static final String JS_D_ID = "id";
    
    public static final String JS_PATH = "file-path";
    
    /**
     * Note that JSON name for this file img thumbnail differ from db one.
     */
    public static final String JS_THUMBNAIL = "doc-thumbnail";
    
    public static final String JS_SUBTITLE = "subtitle";
    
    /**
     * Refer to {@link #getDocId()}
     * and {@link #setDocId(long)}.
     */
    @DatabaseField(columnName = D_ID)
    @JsonProperty(JS_D_ID)
    private long docId;
    
    /**
     * Refer to {@link #getCatId()}
     * and {@link #setCatId(long)}.
     */
    @DatabaseField(columnName = CAT_ID)
    @JsonProperty(JS_CAT_ID)
    private long catId;
    
    /**
     * Refer to {@link #getName()}
     * and {@link #setName(String)}.
     */
    @DatabaseField(columnName = NAME)
    @JsonProperty(JS_NAME)
    private String name;
    
    /**
     * Raw text from creation-date. SQL ordering on this column compares text, which matches date
     * order only when the text has a fixed-width, most-significant-first layout such as
     * year-month-day.
     */
    @DatabaseField(columnName = CREATION_DATE)
    @JsonProperty(JS_CREATION_DATE)
    private String creationDate;
    
    /**
     * Refer to {@link #getPath()}
     * and {@link #setPath(String)}.
     */
    @DatabaseField(columnName = PATH)
    @JsonProperty(JS_PATH)
    private String path;
    
    /**
     * Refer to {@link #getThumbnail()}
     * and {@link #setThumbnail(String)}.
     */
    @DatabaseField(columnName = THUMBNAIL)
    @JsonProperty(JS_THUMBNAIL)
    private String thumbnail;
    
    /**
     * Refer to {@link #getSubtitle()}
     * and {@link #setSubtitle(String)}.
     */
    @DatabaseField(columnName = SUBTITLE)
    @JsonProperty(JS_SUBTITLE)
    private String subtitle;

    /**
     * DAO constructor.
     */
    public PublicDocumentEntity() {
    }// Constructor.

    /**
     * Returns 0 when the JSON had no "id" and no row was loaded, since the primitive long defaults
     * to 0.
     */
    public long getDocId() {
        return docId;
    }

    public void setDocId(final long docId) {
        this.docId = docId;
    }

    public long getCatId() {
        return catId;
    }

    public void setCatId(final long catId) {
        this.catId = catId;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    /**
     * Stores the text from file-path as given; this class does not check or resolve it.
     */
    public void setPath(final String path) {
        this.path = path;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(final String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(final String creationDate) {
        this.creationDate = creationDate;
    }

}// Class.
