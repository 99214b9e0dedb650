/*
 * Links an FCU model id to an adapter id, both as an ORMLite row and as a Jackson object. It also
 * carries the application and feature name lists that the JSON gives for that pair.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = ControlCardInfoModelEntity.TABLE_NAME)
public class ControlCardInfoModelEntity extends BaseEntity implements
        ControlCardInfoModelColumns {

    /**
     * Both ids are held as strings here, read from the JSON keys "model-id" and "adapter-id".
     */
    @DatabaseField(columnName = COL_FCU_MODEL_ID)
    @JsonProperty(JS_MODEL)
    private String model;

    @DatabaseField(columnName = COL_ADAPTER_ID)
    @JsonProperty(JS_ADAPTER)
    private String adapter;

    /**
     * application and feature have no column annotation, so ORMLite does not store them with this
     * row. They stay null when the JSON lacks the key.
     */
    @JsonProperty(JS_APPLICATION)
    private ArrayList<String> application;

    @JsonProperty(JS_FEATURE)
    private ArrayList<String> feature;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAdapter() {
        return adapter;
    }

    public void setAdapter(String adapter) {
        this.adapter = adapter;
    }

    /**
     * Returns the list object itself, so any change a caller makes to it is visible through this
     * entity.
     */
    public ArrayList<String> getApplications() {
        return application;
    }

    public void setApplication(ArrayList<String> application) {
        this.application = application;
    }

    public ArrayList<String> getFeatures() {
        return feature;
    }

    public void setFeature(ArrayList<String> feature) {
        this.feature = feature;
    }

}
