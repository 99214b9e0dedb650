/*
 * Maps one training equipment item between the reply keys and the columns named in
 * CourseEquipColumns, with the row key, iso and dates from BaseEntity.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Training equipment row in "course_equip".
 */
@DatabaseTable(tableName = CourseEquipEntity.TABLE_NAME)
public class CourseEquipEntity extends BaseEntity implements CourseEquipColumns {

    /**
     * Equipment id from the reply, separate from the generated "_id".
     */
    @JsonProperty(JS_EQUIP_ID)
    @DatabaseField(columnName = COL_EQUIP_ID)
    private long equipId;

    /**
     * Equipment number kept as text, so leading zeros such as in "007" survive.
     */
    @JsonProperty(JS_EQUIP_NO)
    @DatabaseField(columnName = COL_EQUIP_NO)
    private String equipNo;

    /**
     * JS_EQUIP_DESCL is the reply key and COL_EQUIP_DESC the column for this one field.
     */
    @JsonProperty(JS_EQUIP_DESCL)
    @DatabaseField(columnName = COL_EQUIP_DESC)
    private String equipDesc;

    public CourseEquipEntity() {
    }

    public long getEquipId() {
        return equipId;
    }

    public void setEquipId(long equipId) {
        this.equipId = equipId;
    }

    public String getEquipNo() {
        return equipNo;
    }

    public void setEquipNo(String equipNo) {
        this.equipNo = equipNo;
    }

    public String getEquipDesc() {
        return equipDesc;
    }

    public void setEquipDesc(String equipDesc) {
        this.equipDesc = equipDesc;
    }

}
