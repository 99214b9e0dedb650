/*
 * Holds one spare-part quote record that is read from JSON by Jackson and kept in SQLite by
 * ORMLite. Both mappings take their names from the constants inherited from LastSparePartColumns,
 * so the table name, every column and every key are defined in one place. All values stay Strings,
 * and the getters and setters apply no conversion or checks.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * TABLE_NAME comes from the implemented columns interface, which resolves to "last_quote".
 */
@DatabaseTable(tableName = LastSparePartEntity.TABLE_NAME)
public class LastSparePartEntity extends BaseEntity implements LastSparePartColumns {

    @DatabaseField(columnName = COL_QUOTE_ID)
    @JsonProperty(value = JS_QUOTE_ID)
    private String quoteId;

    @DatabaseField(columnName = COL_PATH)
    @JsonProperty(value = JS_PATH)
    private String path;

    /**
     * The "from" and "to" values are kept as unparsed text. Any range check or date arithmetic on
     * them has to be done by the caller.
     */
    @DatabaseField(columnName = COL_FROM)
    @JsonProperty(value = JS_FROM)
    private String from;

    @DatabaseField(columnName = COL_TO)
    @JsonProperty(value = JS_TO)
    private String to;

    @DatabaseField(columnName = COL_IS_DISPLAY)
    @JsonProperty(value = JS_IS_DISPLAY)
    private String isDisplay;

    /**
     * Maps the JSON key "created_on" to the column "lqt_created". The two names differ, so look
     * them up through the constants rather than guessing.
     */
    @DatabaseField(columnName = COL_CREATED_ON)
    @JsonProperty(value = JS_CREATED_ON)
    private String createdOn;

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(String isDisplay) {
        this.isDisplay = isDisplay;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

}
