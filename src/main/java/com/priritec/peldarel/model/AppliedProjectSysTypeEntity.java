/*
 * Maps one system type of the applied project gallery to its table and to the reply keys of
 * AppliedProjectSysTypeColumns; it has no server id field, only the generated "_id" from
 * BaseEntity.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * System type row of the applied project gallery, in "approjsys".
 */
@DatabaseTable(tableName = AppliedProjectSysTypeEntity.TABLE_NAME)
public class AppliedProjectSysTypeEntity extends BaseEntity implements AppliedProjectSysTypeColumns {

    @JsonProperty(JS_NAME)
    @DatabaseField(columnName = COL_NAME)
    private String name;

    /**
     * Text, so sorting on this column compares characters: "10" comes before "2".
     */
    @JsonProperty(JS_ORDER_ID)
    @DatabaseField(columnName = COL_ORDER_ID)
    private String orderId;

    public AppliedProjectSysTypeEntity() {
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

}
