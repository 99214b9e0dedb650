/*
 * Maps one airflow-rate unit entry, a unit string and its metric string, to an ORMLite table, with
 * both values read from JSON. A foreign field ties each entry to its parent TechSpecEntity, the
 * same parent that TechSpecModelEntityBak rows reference.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = TsAirflowRateEntity.TABLE_NAME)
public class TsAirflowRateEntity extends BaseEntity {

    /**
     * Package-private rather than private, so other classes in this package can build the same
     * "tsoaf_" column names.
     */
    static final String PREFIX = "tsoaf_";
    public static final String TABLE_NAME = "others-airflow-rate-units";

    //---db columns---
    public static final String COL_UNIT = PREFIX + "unit";
    public static final String COL_METRIC = PREFIX + "metric";
    /**
     * Same foreign key column literal as in TechSpecModelEntityBak, each pointing at a
     * TechSpecEntity row.
     */
    public static final String _TS_ID = "_ts_id";

    //---json columns---
    public static final String JS_UNIT = "unit";
    public static final String JS_METRIC = "metric";

    @DatabaseField(columnName = COL_UNIT)
    @JsonProperty(JS_UNIT)
    private String unit;

    @DatabaseField(columnName = COL_METRIC)
    @JsonProperty(JS_METRIC)
    private String metric;

    /**
     * Only the parent's id is stored. foreignAutoRefresh fetches the full TechSpecEntity whenever
     * this entry is read, so each loaded row costs an extra lookup.
     */
    @DatabaseField(columnName = _TS_ID, foreign = true, foreignAutoRefresh = true)
    private TechSpecEntity techSpecEntity;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMetric() {
        return metric;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    public TechSpecEntity getTechSpecEntity() {
        return techSpecEntity;
    }

    public void setTechSpecEntity(TechSpecEntity techSpecEntity) {
        this.techSpecEntity = techSpecEntity;
    }

}
