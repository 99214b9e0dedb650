/*
 * Stores a measurement-system setting both as a JSON object and as a row in the "measure" table.
 * The columns carry a "msr_" prefix, while the JSON keys do not. The default flag and the system
 * name are both kept as Strings, and no value is checked or converted.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = MeasureEntity.TABLE_NAME)
public class MeasureEntity extends BaseEntity {

    private static final String PREFIX = "msr_";

    public static final String TABLE_NAME = "measure";

    /**
     * DEF resolves to the column "msr_default", and JS_DEF to the JSON key "default".
     */
    public static final String DEF = PREFIX + "default";

    public static final String JS_DEF = "default";

    public static final String MEASUREMENT_SYS = PREFIX + "measure_sys";

    public static final String JS_MEASUREMENT_SYS = "measure_system";

    @DatabaseField(columnName = MeasureEntity.DEF)
    @JsonProperty(value = MeasureEntity.JS_DEF)
    private String def;

    @DatabaseField(columnName = MeasureEntity.MEASUREMENT_SYS)
    @JsonProperty(value = MeasureEntity.JS_MEASUREMENT_SYS)
    private String measureSystem;

    /**
     * The accessor is named getDefault even though the field is def, because "default" is a Java
     * keyword and cannot be a field name.
     */
    public String getDefault() {
        return def;
    }

    public void setDefault(String def) {
        this.def = def;
    }

    public String getMeasureSystem() {
        return measureSystem;
    }

    public void setMeasureSystem(String measureSystem) {
        this.measureSystem = measureSystem;
    }

}
