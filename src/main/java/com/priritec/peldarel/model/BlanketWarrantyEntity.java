/*
 * Holds one blanket warranty, which Jackson fills from JSON and ORMLite stores in the bw table,
 * with each field annotated by constants declared here. The warranty list fragment passes the NAME
 * column to its sectioned adapter and reads this table through the provider.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = BlanketWarrantyEntity.TABLE_NAME)
public class BlanketWarrantyEntity extends BaseEntity {
    public static final String BW_ID = "bw_id";
    public static final String NAME = "bw_name";
    public static final String ADDR = "bw_addr";
    public static final String GEN_EXPIRY = "bw_gen_expire";
    public static final String COMP_EXPIRY = "bw_comp_expire";

    public static final String TABLE_NAME = "bw";
    /**
     * Not used to build the column names, which are written out in full with the same bw_ prefix.
     */
    private static final String PREFIX = "bw_";

    /**
     * JSON keys differ from the columns; for example, the server id arrives under id and is stored
     * in bw_id.
     */
    public static final String JS_ID = "id";
    public static final String JS_NAME = "building-name";
    public static final String JS_ADDR = "project-address";
    public static final String JS_GEN_EXPIRY = "general-warranty-expiry";
    public static final String JS_COMP_EXPIRY = "compressor-warranty-expiry";


    /**
     * If the id key is missing, bwId stays at 0, the default for a long.
     */
    @JsonProperty(value = JS_ID)
    @DatabaseField(columnName = BW_ID)
    private long bwId;

    @JsonProperty(value = JS_NAME)
    @DatabaseField(columnName = NAME)
    private String buildingName;

    @JsonProperty(value = JS_ADDR)
    @DatabaseField(columnName = ADDR)
    private String address;

    /**
     * Expiry values are kept as the strings received, so any date comparison must parse them
     * first.
     */
    @JsonProperty(value = JS_GEN_EXPIRY)
    @DatabaseField(columnName = GEN_EXPIRY)
    private String genExpiry;

    @JsonProperty(value = JS_COMP_EXPIRY)
    @DatabaseField(columnName = COMP_EXPIRY)
    private String compExpiry;


    public long getBwId() {
        return bwId;
    }

    public void setBwId(long bwId) {
        this.bwId = bwId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGenExpiry() {
        return genExpiry;
    }

    public void setGenExpiry(String genExpiry) {
        this.genExpiry = genExpiry;
    }

    public String getCompExpiry() {
        return compExpiry;
    }

    public void setCompExpiry(String compExpiry) {
        this.compExpiry = compExpiry;
    }
}
