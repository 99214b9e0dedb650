package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;

import org.codehaus.jackson.annotate.JsonIgnore;

import java.util.Date;

/**
 * Columns every table row shares: the generated "_id" the provider and the foreign keys use, the
 * country "iso" the row was synced for, and its creation and update times "cdate" / "udate".
 */
public abstract class BaseEntity {

    @DatabaseField(columnName = "_id", generatedId = true)
    private long id;

    @DatabaseField(columnName = "iso")
    private String isoCode;

    @DatabaseField(columnName = "cdate")
    private Date cdate = new Date();

    @DatabaseField(columnName = "udate")
    private Date udate = new Date();

    @JsonIgnore
    public long getId() {
        return id;
    }

    @JsonIgnore
    public void setId(long id) {
        this.id = id;
    }

    @JsonIgnore
    public String getIsoCode() {
        return isoCode;
    }

    @JsonIgnore
    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }

    @JsonIgnore
    public Date getCdate() {
        return cdate;
    }

    @JsonIgnore
    public Date getUdate() {
        return udate;
    }

    @JsonIgnore
    public void setUdate(Date udate) {
        this.udate = udate;
    }
}
