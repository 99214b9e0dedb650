package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One document file of table "doc_f". Columns are "d_" plus a suffix, e.g. "d_cat_id".
 */
@DatabaseTable(tableName = DocumentEntity.TABLE_NAME)
public class DocumentEntity extends BaseEntity {

    private static final String PREFIX = "d_";
    public static final String TABLE_NAME = "doc_f";
    public static final String D_ID = PREFIX + "id";
    public static final String CAT_ID = PREFIX + "cat_id";
    public static final String NAME = PREFIX + "name";
    public static final String PATH = PREFIX + "path";
    public static final String CREATION_DATE = PREFIX + "creation_date";
    public static final String THUMBNAIL = PREFIX + "thumbnail";
    public static final String SUBTITLE = PREFIX + "subtitle";

    /**
     * The JSON keys differ from the column suffixes, e.g. "doc-name" maps to column "d_name".
     * Neither set can be derived from the other.
     */
    public static final String JS_D_ID = "id";
    public static final String JS_CAT_ID = "cat-id";
    public static final String JS_NAME = "doc-name";
    public static final String JS_PATH = "file-path";
    public static final String JS_CREATION_DATE = "creation-date";
    public static final String JS_THUMBNAIL = "doc-thumbnail";
    public static final String JS_SUBTITLE = "subtitle";

    @DatabaseField(columnName = D_ID)
    @JsonProperty(JS_D_ID)
    private long docId;

    /**
     * Holds the "cat-id" value as received. Nothing here checks it against a stored category.
     */
    @DatabaseField(columnName = CAT_ID)
    @JsonProperty(JS_CAT_ID)
    private long catId;

    @DatabaseField(columnName = NAME)
    @JsonProperty(JS_NAME)
    private String name;

    @DatabaseField(columnName = PATH)
    @JsonProperty(JS_PATH)
    private String path;

    /**
     * Kept as the raw "creation-date" string with no parsing or format check. Ordering on this
     * column is therefore textual.
     */
    @DatabaseField(columnName = CREATION_DATE)
    @JsonProperty(JS_CREATION_DATE)
    private String creationDate;

    @DatabaseField(columnName = THUMBNAIL)
    @JsonProperty(JS_THUMBNAIL)
    private String thumbnail;

    @DatabaseField(columnName = SUBTITLE)
    @JsonProperty(JS_SUBTITLE)
    private String subtitle;

    /**
     * Returns {@link #docId}
     * @return document id
     */
    public long getDocId() {
        return docId;
    }

    /**
     * Sets document id to {@link #docId}
     * @param docId document id
     */
    public void setDocId(long docId) {
        this.docId = docId;
    }

    /**
     * Returns {@link #catId}
     * @return document category id
     */
    public long getCatId() {
        return catId;
    }

    /**
     * Sets document category id to {@link #catId}
     * @param catId document category id
     */
    public void setCatId(long catId) {
        this.catId = catId;
    }

    /**
     * Returns {@link #name}
     * @return document name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets document name to {@link #name}
     * @param name document name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns {@link #path}
     * @return document path
     */
    public String getPath() {
        return path;
    }

    /**
     * Sets document path to {@link #path}
     * @param path document path
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Returns {@link #creationDate}
     * @return document creation date
     */
    public String getCreationDate() {
        return creationDate;
    }

    /**
     * Sets document creation date to {@link #creationDate}
     * @param creationDate document creation date
     */
    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * Returns {@link #thumbnail}
     * @return document thumbnail
     */
    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * Sets document thumbnail to {@link #thumbnail}
     * @param thumbnail document thumbnail
     */
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Returns {@link #subtitle}
     * @return document subtitle
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Sets document subtitle to {@link #subtitle}
     * @param subtitle document subtitle
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }



}
