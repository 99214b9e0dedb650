/*
 * Maps one office of the directory: unlike the Columns-based rows it declares its table and column
 * names itself and writes the reply keys as literals, so Jackson fills the fields from keys such
 * as "telephone" and ORMLite stores them in the "da_*" columns, next to the BaseEntity columns.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Peldarel office row in "da_dir" (columns of PeldarelContract.PeldarelDirectory).
 */
@DatabaseTable(tableName = PeldarelDirEntity.TABLE_NAME)
public class PeldarelDirEntity extends BaseEntity {

    /**
     * The annotations below take their column names from these constants, so changing one here
     * changes the column ORMLite reads and writes.
     */
    public static final String TABLE_NAME = "da_dir";
    public static final String COL_ID = "da_id";
    public static final String COL_NAME = "da_name";
    public static final String COL_TEL = "da_tel";
    public static final String COL_FAX = "da_fax";
    public static final String COL_EMAIL = "da_email";
    public static final String COL_ADDRESS = "da_address";
    public static final String COL_LAT = "da_lat";
    public static final String COL_LON = "da_lon";
    public static final String COL_OP_HOUR = "da_op_hr";
    public static final String COL_STATE_ID = "da_state_id";
    public static final String COL_ORDER_ID = "da_order_id";

    /**
     * The reply's "id" goes to daId and the "da_id" column; the row's own key is still the
     * generated "_id" from BaseEntity.
     */
    @JsonProperty("id")
    @DatabaseField(columnName = COL_ID)
    private long daId;

    @JsonProperty("name")
    @DatabaseField(columnName = COL_NAME)
    private String name;

    @JsonProperty("telephone")
    @DatabaseField(columnName = COL_TEL)
    private String tel;

    @JsonProperty("fax")
    @DatabaseField(columnName = COL_FAX)
    private String fax;

    @JsonProperty("email")
    @DatabaseField(columnName = COL_EMAIL)
    private String email;

    @JsonProperty("address")
    @DatabaseField(columnName = COL_ADDRESS)
    private String address;

    /**
     * Coordinates stay text as sent; using them as numbers needs a parse, e.g.
     * Double.parseDouble("1.5") gives 1.5, and a blank or malformed value throws
     * NumberFormatException.
     */
    @JsonProperty("latitude")
    @DatabaseField(columnName = COL_LAT)
    private String latitude;

    @JsonProperty("longitude")
    @DatabaseField(columnName = COL_LON)
    private String longitude;

    /**
     * The reply key contains a hyphen, "operating-hour", which no Java field name can carry, so
     * only this explicit name matches it.
     */
    @JsonProperty("operating-hour")
    @DatabaseField(columnName = COL_OP_HOUR)
    private String opHour;

    @JsonProperty("state-id")
    @DatabaseField(columnName = COL_STATE_ID)
    private long stateId;

    /**
     * Kept as an int, so sorting on "da_order_id" compares numbers and puts 9 before 10, unlike
     * the text columns.
     */
    @JsonProperty("order-id")
    @DatabaseField(columnName = COL_ORDER_ID)
    private int orderId;

    /**
     * ORMLite and Jackson create instances through this no-argument constructor.
     */
    public PeldarelDirEntity() {
    }

    public long getDaId() {
        return daId;
    }

    public void setDaId(long daId) {
        this.daId = daId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getOpHour() {
        return opHour;
    }

    public void setOpHour(String opHour) {
        this.opHour = opHour;
    }

}
