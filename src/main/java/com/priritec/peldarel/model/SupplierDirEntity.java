/*
 * Maps one material supplier to a database row and a JSON object, binding each field to a column
 * and a JSON key constant from SupplierDirColumns through ORMLite and Jackson annotations. The
 * class has no logic beyond getters and setters. Contact details, material, website, opening hours
 * and map coordinates are all kept as text, exactly as received.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Material supplier row in "suppdir".
 */
@DatabaseTable(tableName = SupplierDirEntity.TABLE_NAME)
public class SupplierDirEntity extends BaseEntity implements SupplierDirColumns {

    /**
     * The supplier's own number is a long, so a JSON object without this key leaves it at 0 rather
     * than null.
     */
    @JsonProperty(JS_SD_ID)
    @DatabaseField(columnName = COL_SD_ID)
    private long sdId;

    @JsonProperty(JS_NAME)
    @DatabaseField(columnName = COL_NAME)
    private String name;

    @JsonProperty(JS_ADDRESS)
    @DatabaseField(columnName = COL_ADDRESS)
    private String address;

    /**
     * Telephone, fax and e-mail are stored as given, with no format check here.
     */
    @JsonProperty(JS_TEL)
    @DatabaseField(columnName = COL_TEL)
    private String tel;

    @JsonProperty(JS_FAX)
    @DatabaseField(columnName = COL_FAX)
    private String fax;

    @JsonProperty(JS_EMAIL)
    @DatabaseField(columnName = COL_EMAIL)
    private String email;

    @JsonProperty(JS_MATERIAL)
    @DatabaseField(columnName = COL_MATERIAL)
    private String material;

    @JsonProperty(JS_WEBSITE)
    @DatabaseField(columnName = COL_WEBSITE)
    private String website;

    /**
     * Opening hours are free text in whatever form the source sends.
     */
    @JsonProperty(JS_OP_HOUR)
    @DatabaseField(columnName = COL_OP_HOUR)
    private String opHour;

    /**
     * The coordinates are strings, so a caller that needs a map position must parse them itself. A
     * null or non-numeric value is not rejected here.
     */
    @JsonProperty(JS_LATITUDE)
    @DatabaseField(columnName = COL_LATITUDE)
    private String latitude;

    @JsonProperty(JS_LONGTITUDE)
    @DatabaseField(columnName = COL_LONGTITUDE)
    private String longtitude;

    public SupplierDirEntity() {
    }

    public long getSdId() {
        return sdId;
    }

    public void setSdId(long sdId) {
        this.sdId = sdId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getOpHour() {
        return opHour;
    }

    public void setOpHour(String opHour) {
        this.opHour = opHour;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(String longtitude) {
        this.longtitude = longtitude;
    }

}
