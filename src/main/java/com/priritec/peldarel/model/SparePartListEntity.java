/*
 * Groups spare parts under one country code. The spl table keeps only the country code column,
 * while the parts sit in the sp table and point back here through SparePartsEntity.sparePartList.
 * The model list is read from JSON but has no @DatabaseField, so it is never stored.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = SparePartListEntity.TABLE_NAME)
public class SparePartListEntity extends BaseEntity {

    private static final String PREFIX = "spl_";

    public static final String TABLE_NAME = "spl";

    public static final String CNTRY_ISO = PREFIX + "cntry_iso";

    public static final String JS_SPARE_PARTS = "spare-parts";

    public static final String JS_MODEL_LIST = "model-list";

    /**
     * Has no JSON key, so it is set through setCntryIso or by loading the row.
     */
    @DatabaseField(columnName = CNTRY_ISO)
    private String cntryIso;

    /**
     * Read-Only.
     */
    @ForeignCollectionField
    @JsonProperty(JS_SPARE_PARTS)
    private Collection<SparePartsEntity> spareParts;

    @JsonProperty(JS_MODEL_LIST)
    private ArrayList<String> modelList;

    /**
     * There is no setter: ORMLite fills this when the row is read, and Jackson fills it from
     * "spare-parts" through the annotated field.
     */
    public Collection<SparePartsEntity> getSpareParts() {
        return spareParts;
    }

    /**
     * Lives only in memory: after the object is loaded back from the database this is null.
     */
    public ArrayList<String> getModelList() {
        return modelList;
    }

    public void setModelList(final ArrayList<String> modelList) {
        this.modelList = modelList;
    }

    public String getCntryIso() {
        return cntryIso;
    }

    public void setCntryIso(final String cntryIso) {
        this.cntryIso = cntryIso;
    }

}// Class.
