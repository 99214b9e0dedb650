/*
 * Describes one spare part for a model, mapped to the "msp" table and to JSON. Each column
 * constant sits directly beside its JSON key constant, so the pairs are easy to match when writing
 * queries or parsers. All eight fields are Strings, including the price and the category id. Any
 * arithmetic or joining must therefore convert the values first. The getters and setters only read
 * and write the fields.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = ModelSparePartEntity.TABLE_NAME)
public class ModelSparePartEntity extends BaseEntity {

    /**
     * PREFIX is private; the public constants expand it. For example, CAT_ID becomes "msp_cat_id".
     */
    private static final String PREFIX = "msp_";
    public static final String TABLE_NAME = "msp";

    public static final String MSP_ID = PREFIX + "id";
    public static final String JS_MSP_ID = "id";

    /**
     * The category id arrives as the JSON key "category-id" and is stored as text.
     * ModelSparePartCatEntity keeps its own id as a long, so matching the two needs a conversion.
     */
    public static final String CAT_ID = PREFIX + "cat_id";
    public static final String JS_CATEGORY_ID = "category-id";

    /**
     * The JSON key "combined-list-price" maps to the shorter column "msp_price". The value stays a
     * String, so sums or sorting by price need explicit parsing. Sorting the column directly
     * compares text: "100" sorts before "20".
     */
    public static final String PRICE = PREFIX + "price";
    public static final String JS_PRICE = "combined-list-price";

    /**
     * The indoor and outdoor unit values are separate text columns, and either one may be null if
     * the payload leaves its key out.
     */
    public static final String INDOOR = PREFIX + "indoor";
    public static final String JS_INDOOR_UNIT = "indoor-unit";

    public static final String OUTDOOR = PREFIX + "outdoor";
    public static final String JS_OUTDOOR_UNIT = "outdoor-unit";

    public static final String NAME = PREFIX + "name";
    public static final String JS_NAME = "name";

    public static final String DESC = PREFIX + "desc";
    public static final String JS_DESC = "description";

    public static final String TYPE = PREFIX + "type";
    public static final String JS_TYPE = "type";

    /**
     * The part id is text here, so equality checks must compare strings, not numbers.
     */
    @DatabaseField(columnName = MSP_ID)
    @JsonProperty(value = JS_MSP_ID)
    private String mspId;

    @DatabaseField(columnName = CAT_ID)
    @JsonProperty(value = JS_CATEGORY_ID)
    private String categoryId;

    @DatabaseField(columnName = PRICE)
    @JsonProperty(value = JS_PRICE)
    private String price;

    @DatabaseField(columnName = INDOOR)
    @JsonProperty(value = JS_INDOOR_UNIT)
    private String indoor;

    @DatabaseField(columnName = OUTDOOR)
    @JsonProperty(value = JS_OUTDOOR_UNIT)
    private String outdoor;

    @DatabaseField(columnName = NAME)
    @JsonProperty(value = JS_NAME)
    private String name;

    @DatabaseField(columnName = DESC)
    @JsonProperty(value = JS_DESC)
    private String desc;

    @DatabaseField(columnName = TYPE)
    @JsonProperty(value = JS_TYPE)
    private String type;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMspId() {
        return mspId;
    }

    public void setMspId(String mspId) {
        this.mspId = mspId;
    }

    public String getIndoor() {
        return indoor;
    }

    public void setIndoor(String indoor) {
        this.indoor = indoor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOutdoor() {
        return outdoor;
    }

    public void setOutdoor(String outdoor) {
        this.outdoor = outdoor;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
