/*
 * Maps one temperature and resistor-value pair of a thermistor to the ORMLite table named in
 * ThermistorInfoValueColumns. Jackson fills the two values from JSON, and a foreign field links
 * the pair to its ThermistorInfoEntity.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = ThermistorInfoValueEntity.TABLE_NAME)
public class ThermistorInfoValueEntity extends BaseEntity implements ThermistorInfoValueColumns {

    /**
     * The field is called name, but it holds the temperature, stored in "tiv_temp" and read from
     * the JSON key "temperature".
     */
    @JsonProperty(JS_TEMPERATURE)
    @DatabaseField(columnName = COL_TEMPERATURE)
    private String name;

    @JsonProperty(JS_RESISTOR_VALUE)
    @DatabaseField(columnName = COL_RESISTOR_VALUE)
    private String rvalue;

    /**
     * Stores the parent's id in "_ti_id", and ORMLite reloads the whole ThermistorInfoEntity
     * whenever this row is read.
     */
    @DatabaseField(columnName = _TI_ID, foreign = true, foreignAutoRefresh = true)
    private ThermistorInfoEntity thermInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRvalue() {
        return rvalue;
    }

    public void setRvalue(String rvalue) {
        this.rvalue = rvalue;
    }

    public ThermistorInfoEntity getThermInfo() {
        return thermInfo;
    }

    public void setThermInfo(ThermistorInfoEntity thermInfo) {
        this.thermInfo = thermInfo;
    }
}
