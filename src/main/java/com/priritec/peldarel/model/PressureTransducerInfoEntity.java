/*
 * Maps one pressure transducer record both to the ptinfo table through ORMLite and to a JSON
 * object through Jackson, so one instance can be filled from JSON and stored as a row. Its values
 * collection is the parent side of PressureTransducerInfoValueEntity, whose presTransInfo foreign
 * field points back here and lets ORMLite find the child rows.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = "ptinfo")
public class PressureTransducerInfoEntity extends BaseEntity implements
        PressureTransducerInfoColumns {

    /**
     * Refer to {@link #getPtId()}
     * and {@link #setPtId(long)}.
     */
    @JsonProperty("transducer-id")
    @DatabaseField(columnName = "pti_id")
    private long ptId;

    @JsonProperty("transducer-name")
    @DatabaseField(columnName = "pti_name")
    private String name;

    /**
     * The order id is text in both JSON and column, so any SQL ordering on it is textual: "10"
     * sorts before "9".
     */
    @JsonProperty("order-id")
    @DatabaseField(columnName = "pti_order_id")
    private String orderId;

    /**
     * For access from
     * {@link PressureTransducerInfoValueEntity}.
     */
    @ForeignCollectionField
    @JsonProperty("values")
    private Collection<PressureTransducerInfoValueEntity> values;

    /**
     * DAO constructor.
     */
    public PressureTransducerInfoEntity() {

    }// Constructor.

    public long getPtId() {
        return ptId;
    }

    public void setPtId(final long ptId) {
        this.ptId = ptId;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(final String orderId) {
        this.orderId = orderId;
    }

    public Collection<PressureTransducerInfoValueEntity> getValues() {
        return values;
    }

    public void setValues(final Collection<PressureTransducerInfoValueEntity> values) {
        this.values = values;
    }

}// Class.
