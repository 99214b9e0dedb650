/*
 * Maps one thermistor category to a database row and a JSON object through ORMLite and Jackson
 * annotations, with column and key constants from ThermistorInfoColumns. Besides the category's
 * id, order, name and description, it holds a PDF link and a video link as text. Its value rows
 * arrive through a foreign collection that ORMLite fills from ThermistorInfoValueEntity rows
 * pointing back at this row.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import java.util.Collection;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Thermistor category row in "therm_info"; its resistance readings are child rows in "therm_info_val".
 */
@DatabaseTable(tableName = ThermistorInfoEntity.TABLE_NAME)
public class ThermistorInfoEntity extends BaseEntity implements ThermistorInfoColumns {

    /**
     * Unlike the refrigerant and supplier ids, which are longs, the category id is a String.
     */
    @JsonProperty(JS_CAT_ID)
    @DatabaseField(columnName = COL_CAT_ID)
    private String catId;

    @JsonProperty(JS_ORDER_ID)
    @DatabaseField(columnName = COL_ORDER_ID)
    private String orderId;

    /**
     * The field is called name, but it is bound to the category-name column and JSON key.
     */
    @JsonProperty(JS_CAT_NAME)
    @DatabaseField(columnName = COL_CAT_NAME)
    private String name;

    @JsonProperty(JS_PDF_LINK)
    @DatabaseField(columnName = COL_PDF_LINK)
    private String pdfLink;

    @JsonProperty(JS_VIDEO_LINK)
    @DatabaseField(columnName = COL_VIDEO_LINK)
    private String videoLink;

    @JsonProperty(JS_DESC)
    @DatabaseField(columnName = COL_DESC)
    private String desc;

    /**
     * ORMLite fills this from child rows when the category is read, or Jackson fills it from the
     * JS_VALUES array. Otherwise it stays null.
     */
    @ForeignCollectionField
    @JsonProperty(JS_VALUES)
    private Collection<ThermistorInfoValueEntity> values;

    public ThermistorInfoEntity() {
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPdfLink() {
        return pdfLink;
    }

    public void setPdfLink(String pdfLink) {
        this.pdfLink = pdfLink;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Collection<ThermistorInfoValueEntity> getValues() {
        return values;
    }

    public void setValues(Collection<ThermistorInfoValueEntity> values) {
        this.values = values;
    }

}
