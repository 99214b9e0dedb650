/*
 * Maps one spare part to the sp table and to JSON, in the middle of a three-level chain. Each part
 * points up to its SparePartListEntity through the _spl_id foreign column. It owns a compList of
 * SpCompListEntity rows that point back through _sp_id, the foreign field ORMLite needs to fill
 * that collection. A part loaded from the database gets its parent list refreshed automatically; a
 * part built from JSON has no parent until setSparePartList or the one-argument constructor sets
 * it.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = SparePartsEntity.TABLE_NAME)
public class SparePartsEntity extends BaseEntity {

    private static final String PREFIX = "sp_";

    public static final String TABLE_NAME = "sp";

    /**
     * The sp_id column receives the JSON key "id".
     */
    public static final String SP_ID = PREFIX + "id";

    public static final String PART_NO = PREFIX + "part_no";

    /**
     * Price is text, so no number or currency parsing is done here, and SQL ordering on it is
     * textual.
     */
    public static final String PRICE = PREFIX + "price";

    public static final String DESC = PREFIX + "desc";

    public static final String COMP_LIST = PREFIX + "comp_list";

    public static final String TAG = PREFIX + "tag";

    public static final String STOCK_STATUS = PREFIX + "stock";

    /**
     * The foreign column holding the id of the owning SparePartListEntity row.
     */
    public static final String _SPL_ID = "_spl_id";

    public static final String JS_SP_ID = "id";

    public static final String JS_PART_NO = "part-no";

    public static final String JS_DESC = "description";

    public static final String JS_PRICE = "price";

    /**
     * Jackson turns each element into an SpCompListEntity:
     * {"compatible-list":[{"model-name":"X"}]} gives one entry with modelName "X" and no parent
     * part.
     */
    public static final String JS_COMP_LIST = "compatible-list";

    public static final String JS_STOCK_STATUS = "stock-status";

    public static final String JS_TAG = "tag";

    /**
     * Refer to {@link #getSpId()}
     * and {@link #setSpId(long)}.
     */
    @JsonProperty(JS_SP_ID)
    @DatabaseField(columnName = SP_ID)
    private long spId;

    /**
     * Refer to {@link #getPartNo()}
     * and {@link #setPartNo(String)}.
     */
    @JsonProperty(JS_PART_NO)
    @DatabaseField(columnName = PART_NO)
    private String partNo;

    /**
     * Refer to {@link #getPrice()}
     * and {@link #setPrice(String)}.
     */
    @JsonProperty(JS_PRICE)
    @DatabaseField(columnName = PRICE)
    private String price;

    /**
     * Refer to {@link #getDesc()}
     * and {@link #setDesc(String)}.
     */
    @JsonProperty(JS_DESC)
    @DatabaseField(columnName = DESC)
    private String desc;

    /**
     * Refer to {@link #getTag()}
     * and {@link #setTag(String)}.
     */
    @JsonProperty(JS_TAG)
    @DatabaseField(columnName = TAG)
    private String tag;

    /**
     * Refer to {@link #getCompList()}
     * and {@link #setCompList(Collection)}.
     */
    @ForeignCollectionField
    @JsonProperty(JS_COMP_LIST)
    private Collection<SpCompListEntity> compList;

    /**
     * The stock status is kept as the raw text from stock-status.
     */
    @DatabaseField(columnName = STOCK_STATUS)
    @JsonProperty(JS_STOCK_STATUS)
    private String stock;

    /**
     * Foreign key refer to {@link SparePartListEntity}.
     */
    @DatabaseField(columnName = _SPL_ID, foreign = true, foreignAutoRefresh = true)
    private SparePartListEntity sparePartList;

    /**
     * DAO constructor.
     */
    public SparePartsEntity() {
    }// Constructor.

    /**
     * Links the new part to its list, so _spl_id gets that list's id when the part is created.
     */
    public SparePartsEntity(SparePartListEntity spl) {
        setSparePartList(spl);
    }

    /**
     * Null for a part built only from JSON until a list is set.
     */
    public SparePartListEntity getSparePartList() {
        return sparePartList;
    }

    public long getSpId() {
        return spId;
    }

    public void setSpId(final long spId) {
        this.spId = spId;
    }

    public String getPartNo() {
        return partNo;
    }

    public void setPartNo(final String partNo) {
        this.partNo = partNo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(final String price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(final String desc) {
        this.desc = desc;
    }

    public void setSparePartList(final SparePartListEntity sparePartList) {
        this.sparePartList = sparePartList;
    }

    public Collection<SpCompListEntity> getCompList() {
        return compList;
    }

    /**
     * Replaces only the reference; assigning a plain collection writes no rows, so each
     * SpCompListEntity still has to be created on its own.
     */
    public void setCompList(final Collection<SpCompListEntity> compList) {
        this.compList = compList;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(final String tag) {
        this.tag = tag;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(final String stock) {
        this.stock = stock;
    }

}// Class.
