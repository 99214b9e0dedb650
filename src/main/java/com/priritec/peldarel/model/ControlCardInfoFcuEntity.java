/*
 * Maps one fan coil unit model of the control card information between the reply keys and the
 * table columns named in ControlCardInfoFcuColumns.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Fan coil unit model row of the control card information, in "ccifcu".
 */
@DatabaseTable(tableName = ControlCardInfoFcuEntity.TABLE_NAME)
public class ControlCardInfoFcuEntity extends BaseEntity implements ControlCardInfoFcuColumns {

    /**
     * Id sent in the reply, kept beside the generated "_id" that BaseEntity supplies.
     */
    @JsonProperty(JS_FCU_ID)
    @DatabaseField(columnName = COL_FCU_ID)
    private long fcuId;

    @JsonProperty(JS_NAME)
    @DatabaseField(columnName = COL_NAME)
    private String name;

    /**
     * ORMLite and Jackson need this no-argument constructor to create rows.
     */
    public ControlCardInfoFcuEntity() {
    }

    public long getFcuId() {
        return fcuId;
    }

    public void setFcuId(long fcuId) {
        this.fcuId = fcuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
