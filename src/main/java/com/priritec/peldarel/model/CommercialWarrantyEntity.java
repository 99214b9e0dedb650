/*
 * Maps one row of the "cw" table with ORMLite, and its path field with Jackson, holding a warranty
 * id and a document path.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = CommercialWarrantyEntity.TABLE_NAME)
public class CommercialWarrantyEntity extends BaseEntity {

    private static final String PREFIX = "cw_";

    public static final String TABLE_NAME = "cw";

    public static final String CW_ID = "cw_id";

    public static final String PATH = "cw_path";

    /**
     * The JSON key for path is "pdf_path" while its column is "cw_path", so renaming one does not
     * rename the other.
     */
    public static final String JS_PATH = "pdf_path";

    /**
     * cwId has a column but no JSON name of its own, and it is read and written through
     * getWarrantyId and setWarrantyId.
     */
    @DatabaseField(columnName = CW_ID)
    private long cwId;

    @DatabaseField(columnName = PATH)
    @JsonProperty(JS_PATH)
    private String path;

    public long getWarrantyId() {
        return cwId;
    }

    public void setWarrantyId(long cwId) {
        this.cwId = cwId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
