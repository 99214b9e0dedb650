package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Table "dw", with columns "bw_id" and "bw_path".
 */
@DatabaseTable(tableName = DomesticWarrantyEntity.TABLE_NAME)
public class DomesticWarrantyEntity extends BaseEntity {

    private static final String PREFIX = "bw_";
    public static final String TABLE_NAME = "dw";
    public static final String DW_ID = PREFIX + "id";
    public static final String PATH = PREFIX + "path";

    // JSON property
    public static final String JS_PATH = "pdf_path";

    @DatabaseField(columnName = DW_ID)
    private long dwId;

    @DatabaseField(columnName = PATH)
    @JsonProperty(JS_PATH)
    private String path;

    /**
     * Returns {@link #dwId}
     *
     * @return domestic warranty id
     */
    public long getDwId() {
        return dwId;
    }

    /**
     * Sets domestic warranty id to {@link #dwId}
     *
     * @param dwId domestic warranty id
     */
    public void setDwId(long dwId) {
        this.dwId = dwId;
    }

    /**
     * Returns {@link #path}
     *
     * @return pdf path
     */
    public String getPath() {
        return path;
    }

    /**
     * Sets pdf path to {@link #path}
     *
     * @param path pdf path
     */
    public void setPath(String path) {
        this.path = path;
    }
}
