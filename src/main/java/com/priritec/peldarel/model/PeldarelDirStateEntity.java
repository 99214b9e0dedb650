/*
 * Stores one state's branch directory entry: name, opening hours, address, website and map
 * position. It serves both as an ORMLite row in "da_state_dir" and as a Jackson object. Each field
 * is bound to a column built from the private "das_" prefix and to a "state-" JSON key of the same
 * shape, so "state-branch-name" lands in "das_state_branch_name". Every value except the id is
 * held as the string the JSON supplies.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = PeldarelDirStateEntity.TABLE_NAME)
public class PeldarelDirStateEntity extends BaseEntity {
    
    private static final String PREFIX = "das_";

    public static final String TABLE_NAME = "da_state_dir";

    public static final String STATE_ID = PREFIX + "state_id";
    
    public static final String NAME = PREFIX + "state_name";

    /**
     * The column names repeat the full words of their JSON keys with underscores, so each column
     * can be traced directly to its key.
     */
    public static final String BRANCH_MAIN_OP_HOURS = PREFIX + "state_branch_main_line_operating_hours";

    public static final String BRANCH_SVC_OP_HOURS = PREFIX + "state_branch_service_operating_hours";

    public static final String BRANCH_ADDR = PREFIX + "state_branch_address";

    public static final String BRANCH_NAME = PREFIX + "state_branch_name";

    public static final String BRANCH_WEBSITE = PREFIX + "state_branch_website";

    public static final String BRANCH_LAT = PREFIX + "state_branch_latitude";

    public static final String BRANCH_LON = PREFIX + "state_branch_longitude";

    // **************** JSON Attributes ***************/

    public static final String JS_ID = "state-id";
    
    public static final String JS_NAME = "state-name";

    public static final String JS_BRANCH_MAIN_OP_HOURS = "state-branch-main-line-operating-hours";

    public static final String JS_BRANCH_SVC_OP_HOURS = "state-branch-service-operating-hours";

    public static final String JS_BRANCH_ADDR = "state-branch-address";

    public static final String JS_BRANCH_NAME = "state-branch-name";

    public static final String JS_BRANCH_WEBSITE = "state-branch-website";

    public static final String JS_BRANCH_LAT = "state-branch-latitude";

    public static final String JS_BRANCH_LON = "state-branch-longitude";

    /**
     * dasId takes the JSON "state-id" value and is read and written through getDeId and setDeId.
     */
    @JsonProperty(JS_ID)
    @DatabaseField(columnName = STATE_ID)
    private long dasId;
    
    @JsonProperty(JS_NAME)
    @DatabaseField(columnName = NAME)
    private String name;
    
    @JsonProperty(JS_BRANCH_MAIN_OP_HOURS)
    @DatabaseField(columnName = BRANCH_MAIN_OP_HOURS)
    private String mainOperationHours;

    /**
     * mainServiceHours holds the service hours, not the main line hours, and is exposed as
     * getServiceHours and setServiceHours.
     */
    @JsonProperty(JS_BRANCH_SVC_OP_HOURS)
    @DatabaseField(columnName = BRANCH_SVC_OP_HOURS)
    private String mainServiceHours;

    @JsonProperty(JS_BRANCH_ADDR)
    @DatabaseField(columnName = BRANCH_ADDR)
    private String branchAddress;

    @JsonProperty(JS_BRANCH_NAME)
    @DatabaseField(columnName = BRANCH_NAME)
    private String branchName;

    @JsonProperty(JS_BRANCH_WEBSITE)
    @DatabaseField(columnName = BRANCH_WEBSITE)
    private String website;

    /**
     * Latitude and longitude are kept as strings, so code that places them on a map must convert
     * them to numbers and handle text that does not parse.
     */
    @JsonProperty(JS_BRANCH_LAT)
    @DatabaseField(columnName = BRANCH_LAT)
    private String latitude;

    /**
     * The field and its accessors are spelled longtitude, while the column and JSON key use
     * longitude.
     */
    @JsonProperty(JS_BRANCH_LON)
    @DatabaseField(columnName = BRANCH_LON)
    private String longtitude;

    /*********************************************************************
     ********************** Getter Setter Functin ************************
     **********************************************************************/

    public String getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(String longtitude) {
        this.longtitude = longtitude;
    }

    public String getMainOperationHours() {
        return mainOperationHours;
    }

    public void setMainOperationHours(String mainOperationHours) {
        this.mainOperationHours = mainOperationHours;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Returns dasId, the state id read from "state-id".
     */
    public long getDeId() {
        return dasId;
    }

    public void setDeId(long dasId) {
        this.dasId = dasId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public void setBranchAddress(String branchAddress) {
        this.branchAddress = branchAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Returns the value stored in the "das_state_branch_service_operating_hours" column.
     */
    public String getServiceHours() {
        return mainServiceHours;
    }

    public void setServiceHours(String mainServiceHours) {
        this.mainServiceHours = mainServiceHours;
    }
}
