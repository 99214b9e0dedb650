/*
 * Holds pressure-sensor category records, mapped to the "pressure" table and to JSON. Each of the
 * three fields is a String, with a "ps_" column constant and a JS_ key constant. The accessors
 * read and write the fields without conversion.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = PressureSensorEntity.TABLE_NAME)
public class PressureSensorEntity extends BaseEntity {

    private static final String PREFIX = "ps_";

    public static final String TABLE_NAME = "pressure";

    /**
     * The JSON key "category-id" maps to the column "ps_id", not "ps_cat_id", so queries must go
     * through this constant.
     */
    public static final String PS_CAT_ID = PREFIX + "id";

    public static final String JS_PS_CAT_ID = "category-id";

    public static final String CAT_NAME = PREFIX + "name";

    public static final String JS_CAT_NAME = "category-name";

    /**
     * The JSON key "description" is stored in the column "ps_desc".
     */
    public static final String DESC = PREFIX + "desc";

    public static final String JS_DESC = "description";

    @DatabaseField(columnName = PS_CAT_ID)
    @JsonProperty(value = JS_PS_CAT_ID)
    private String catId;

    @DatabaseField(columnName = CAT_NAME)
    @JsonProperty(value = JS_CAT_NAME)
    private String catName;

    @DatabaseField(columnName = DESC)
    @JsonProperty(value = JS_DESC)
    private String catDesc;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getCatDesc() {
        return catDesc;
    }

    public void setCatDesc(String catDesc) {
        this.catDesc = catDesc;
    }

}
