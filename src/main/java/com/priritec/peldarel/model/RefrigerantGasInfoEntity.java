/*
 * Maps one refrigerant to a database row and a JSON object through ORMLite and Jackson
 * annotations, with column and key constants taken from RefrigerantGasInfoColumns. Its
 * pressure/temperature readings are not a column. They are a foreign collection that ORMLite fills
 * from child rows whose foreign field points back at this row.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import java.util.Collection;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Refrigerant row in "rgasinfo"; its pressure/temperature pairs are child rows in "rgasinfov".
 */
@DatabaseTable(tableName = RefrigerantGasInfoEntity.TABLE_NAME)
public class RefrigerantGasInfoEntity extends BaseEntity implements RefrigerantGasInfoColumns {

    @JsonProperty(JS_RS_ID)
    @DatabaseField(columnName = COL_RS_ID)
    private long rsId;

    @JsonProperty(JS_NAME)
    @DatabaseField(columnName = COL_NAME)
    private String name;

    /**
     * The order key is kept as a String, so any comparison on it is textual rather than numeric.
     */
    @JsonProperty(JS_ORDER_ID)
    @DatabaseField(columnName = COL_ORDER_ID)
    private String orderId;

    /**
     * ORMLite fills this from value rows linked to this row when the row is read, and Jackson
     * fills it from the JS_VALUES array. Otherwise it stays null until setValues is called.
     */
    @ForeignCollectionField
    @JsonProperty(JS_VALUES)
    private Collection<RefrigerantGasInfoValueEntity> values;

    public RefrigerantGasInfoEntity() {
    }

    public long getRsId() {
        return rsId;
    }

    public void setRsId(long rsId) {
        this.rsId = rsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Collection<RefrigerantGasInfoValueEntity> getValues() {
        return values;
    }

    public void setValues(Collection<RefrigerantGasInfoValueEntity> values) {
        this.values = values;
    }

}
