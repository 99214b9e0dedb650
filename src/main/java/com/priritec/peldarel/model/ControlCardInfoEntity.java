/*
 * Wraps a JSON document holding three lists: FCU models, adapter cards and model-to-adapter
 * mappings. Jackson fills each list into a collection of the matching entity type. None of these
 * fields has a DatabaseField annotation, so ORMLite stores none of the lists through this class.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = ControlCardInfoEntity.TABLE_NAME)
public class ControlCardInfoEntity extends BaseEntity {

    public static final String TABLE_NAME = "cci";

    public static final String JS_FCU = "fcu-model";

    public static final String JS_ADAPTER = "adapter-card";

    public static final String JS_MODEL = "model-adapter-map";

    // **************** JSON ***********************//

    @JsonProperty(JS_FCU)
    private Collection<ControlCardInfoFcuEntity> fcu;

    @JsonProperty(JS_ADAPTER)
    private Collection<ControlCardInfoAdapterEntity> adapter;

    @JsonProperty(JS_MODEL)
    private Collection<ControlCardInfoModelEntity> model;

    /**
     * There are no setters, because Jackson writes the annotated private fields directly. Each
     * getter returns null when its key was absent from the JSON, since the fields have no initial
     * value.
     */
    public Collection<ControlCardInfoFcuEntity> getFcu() {
        return fcu;
    }

    public Collection<ControlCardInfoAdapterEntity> getAdapter() {
        return adapter;
    }

    public Collection<ControlCardInfoModelEntity> getModel() {
        return model;
    }

}
