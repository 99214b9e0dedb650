/*
 * Holds a row of "others-airflow-rate-units": a unit and a metric string tied to one
 * TechSpecEntity, persisted through ORMLite and serialised by Jackson. The strings are stored and
 * returned as given, with nothing checked or converted.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * "others-airflow-rate-units"
 */
@DatabaseTable(tableName = TsOtherAirflowRateUnitEntity.TABLE_NAME)
public class TsOtherAirflowRateUnitEntity extends BaseEntity {

    public static final String TABLE_NAME = "others-airflow-rate-units";
    public static final String JS_UNIT = "unit";
    public static final String JS_METRIC = "metric";

    /**
     * Prepended to both column names: COL_UNIT becomes "tsoaf_unit" and COL_METRIC "tsoaf_metric".
     */
    static final String PREFIX = "tsoaf_";

    public static final String COL_UNIT = PREFIX + "unit";
    public static final String COL_METRIC = PREFIX + "metric";

    /**
     * Not prefixed, so the parent link is stored under "_ts_id" just as in the sibling unit
     * tables.
     */
    public static final String _TS_ID = "_ts_id";

    /**
     * Holds only the parent id in the table; foreignAutoRefresh causes ORMLite to query for the
     * full TechSpecEntity when this row is read.
     */
    @DatabaseField(columnName = _TS_ID, foreign = true, foreignAutoRefresh=true)
    private TechSpecEntity techSpecEntity;

    @JsonProperty(JS_UNIT)
    @DatabaseField(columnName = COL_UNIT)
    private String unit;

    @JsonProperty(JS_METRIC)
    @DatabaseField(columnName = COL_METRIC)
    private String metric;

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
