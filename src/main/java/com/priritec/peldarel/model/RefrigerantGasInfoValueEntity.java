/*
 * Maps one pressure/temperature reading of a refrigerant to a database row and a JSON object
 * through ORMLite and Jackson annotations. The reading links to its parent through a foreign
 * column, which is how the parent's values collection finds it.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One pressure/temperature pair of a refrigerant, linked to its "rgasinfo" row through _rs_id.
 */
@DatabaseTable(tableName = RefrigerantGasInfoValueEntity.TABLE_NAME)
public class RefrigerantGasInfoValueEntity extends BaseEntity implements RefrigerantGasInfoValueColumns {

    /**
     * Pressure and temperature stay as the text they arrive in, and nothing here parses them into
     * numbers.
     */
    @JsonProperty(JS_PRESSURE)
    @DatabaseField(columnName = COL_PRESSURE)
    private String pressure;

    @JsonProperty(JS_TEMPERATURE)
    @DatabaseField(columnName = COL_TEMPERATURE)
    private String temperature;

    @DatabaseField(columnName = _RS_ID, foreign = true, foreignAutoRefresh = true)
    private RefrigerantGasInfoEntity refGasInfo;

    public RefrigerantGasInfoValueEntity() {
    }

    public String getPressure() {
        return pressure;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public RefrigerantGasInfoEntity getRefGasInfo() {
        return refGasInfo;
    }

    public void setRefGasInfo(RefrigerantGasInfoEntity refGasInfo) {
        this.refGasInfo = refGasInfo;
    }

}
