/*
 * Holds one chiller efficiency calculation: site and model, measured inputs such as temperature
 * difference, water flow, capacity, voltage, current and power factor, and results such as power
 * input, COP and efficiency. ORMLite stores it in the cecinfo table, the same table
 * ChillerEffCalcContentProvider reads and writes directly, and Jackson maps it to and from JSON.
 * Column and key names are written as literal strings here rather than taken from constants of the
 * interface it implements.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.joda.time.DateTime;

/**
 * This table name must match the cecinfo string in ChillerEffCalcContentProvider, since both work
 * on the same rows.
 */
@DatabaseTable(tableName = "cecinfo")
public class ChillerEffCalcInfoEntity extends BaseEntity implements ChillerEffCalcInfoEntityColumns {
    /**
     * This is the only JSON key without the ceci_ prefix.
     */
    @DatabaseField(columnName = "ceci_id")
    @JsonProperty(value = "id")
    private long ceciId;

    @DatabaseField(columnName = "ceci_chillcalctype")
    @JsonProperty(value = "ceci_chillcalctype")
    private String chillcalctype;

    @DatabaseField(columnName = "ceci_pwrinputtype")
    @JsonProperty(value = "ceci_pwrinputtype")
    private String pwrinputcalctype;

    /**
     * JSON keys mostly follow the column names but use hyphens after the prefix, for example
     * column ceci_site_name and key ceci_site-name; changing either name affects stored rows or
     * parsing.
     */
    @DatabaseField(columnName = "ceci_site_name")
    @JsonProperty(value = "ceci_site-name")
    private String siteName;

    @DatabaseField(columnName = "ceci_model_id")
    @JsonProperty(value = "ceci_model-id")
    private String modelId;

    @DatabaseField(columnName = "ceci_remarks")
    @JsonProperty(value = "ceci_remarks")
    private String remarks;

    /**
     * Creation time is stored as epoch milliseconds; only the accessors convert it to and from a
     * Joda DateTime.
     */
    @DatabaseField(columnName = "ceci_ctime")
    @JsonProperty(value = "ceci_ctime")
    private long ctime;

    /**
     * The only numeric measurement; the other values and all units are strings, stored as entered,
     * so any arithmetic must parse them first.
     */
    @DatabaseField(columnName = "ceci_tempdiff_val")
    @JsonProperty(value = "ceci_tempdiff-val")
    private double tempDiffVal;

    @DatabaseField(columnName = "ceci_tempdiff_unit")
    @JsonProperty(value = "ceci_tempdiff-unit")
    private String tempDiffUnit;

    /**
     * Water flow and capacity follow the same value and unit pairing as the temperature
     * difference.
     */
    @DatabaseField(columnName = "ceci_wfrate_val")
    @JsonProperty(value = "ceci_wfrate-val")
    private String wfVal;

    @DatabaseField(columnName = "ceci_wfrate_unit")
    @JsonProperty(value = "ceci_wfrate-unit")
    private String wfUnit;

    @DatabaseField(columnName = "ceci_cap_val")
    @JsonProperty(value = "ceci_cap-val")
    private String capVal;

    @DatabaseField(columnName = "ceci_cap_unit")
    @JsonProperty(value = "ceci_cap-unit")
    private String capUnit;

    @DatabaseField(columnName = "ceci_volt")
    @JsonProperty(value = "ceci_volt")
    private String volt;

    @DatabaseField(columnName = "ceci_current")
    @JsonProperty(value = "ceci_current")
    private String current;

    @DatabaseField(columnName = "ceci_pwrfactor")
    @JsonProperty(value = "ceci_pwrfactor")
    private String pwrFactor;

    @DatabaseField(columnName = "ceci_pwrinput")
    @JsonProperty(value = "ceci_pwrinput")
    private String pwrInput;

    @DatabaseField(columnName = "ceci_cop")
    @JsonProperty(value = "ceci_cop")
    private String cop;

    @DatabaseField(columnName = "ceci_eff")
    @JsonProperty(value = "ceci_eff")
    private String efficiency;

    public long getCeciId() {
        return ceciId;
    }

    public void setCeciId(long ceciId) {
        this.ceciId = ceciId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Builds a new DateTime on each call, in the default time zone; an unset ctime of 0 gives the
     * epoch instant.
     */
    public DateTime getCtime() {
        return new DateTime(ctime);
    }

    /**
     * A null argument throws NullPointerException.
     */
    public void setCtime(DateTime dt) {
        this.ctime = dt.getMillis();
    }

    public double getTempDiffVal() {
        return tempDiffVal;
    }

    public void setTempDiffVal(double tempDiffVal) {
        this.tempDiffVal = tempDiffVal;
    }

    public String getTempDiffUnit() {
        return tempDiffUnit;
    }

    public void setTempDiffUnit(String tempDiffUnit) {
        this.tempDiffUnit = tempDiffUnit;
    }

    public String getWfVal() {
        return wfVal;
    }

    public void setWfVal(String wfVal) {
        this.wfVal = wfVal;
    }

    public String getWfUnit() {
        return wfUnit;
    }

    public void setWfUnit(String wfUnit) {
        this.wfUnit = wfUnit;
    }

    public String getCapVal() {
        return capVal;
    }

    public void setCapVal(String capVal) {
        this.capVal = capVal;
    }

    public String getCapUnit() {
        return capUnit;
    }

    public void setCapUnit(String capUnit) {
        this.capUnit = capUnit;
    }

    public String getVolt() {
        return volt;
    }

    public void setVolt(String volt) {
        this.volt = volt;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getPwrFactor() {
        return pwrFactor;
    }

    public void setPwrFactor(String pwrFactor) {
        this.pwrFactor = pwrFactor;
    }

    public String getPwrInput() {
        return pwrInput;
    }

    public void setPwrInput(String pwrInput) {
        this.pwrInput = pwrInput;
    }

    public String getCop() {
        return cop;
    }

    public void setCop(String cop) {
        this.cop = cop;
    }

    public String getEfficiency() {
        return efficiency;
    }

    public void setEfficiency(String efficiency) {
        this.efficiency = efficiency;
    }

    public String getChillCalcType() {
        return chillcalctype;
    }

    public void setChillCalcType(String chillcalctype) {
        this.chillcalctype = chillcalctype;
    }

    public String getPwrInputCalcType() {

        return pwrinputcalctype;
    }

    public void setPwrInputCalcType(String pwrinputcalctype) {
        this.pwrinputcalctype = pwrinputcalctype;
    }


}
