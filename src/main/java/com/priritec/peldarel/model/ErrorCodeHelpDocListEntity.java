package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One document link of a help document, in table "ehdoclist". Its names come from
 * ErrorCodeHelpDocListColumns.
 */
@DatabaseTable(tableName = ErrorCodeHelpDocListEntity.TABLE_NAME)
public class ErrorCodeHelpDocListEntity extends BaseEntity implements ErrorCodeHelpDocListColumns {

    @DatabaseField(columnName = COL_DOC_LINK)
    @JsonProperty(value = JS_DOC_LINK)
    private String docLink;

    @DatabaseField(columnName = COL_MODEL_TYPE)
    @JsonProperty(value = JS_MODEL_TYPE)
    private String modelType;

    /**
     * Stores the parent's id in "_echd_id" and loads the whole parent each time this row is read.
     * If this is not set, the row is stored without a parent and appears in no helpDocList.
     */
    @DatabaseField(columnName = _ECHD_ID, foreign = true, foreignAutoRefresh = true)
    private ErrorCodeHelpDocEntity errorHelpDoc;


    /**
     * Returns {@link #docLink}
     *
     * @return doc link
     */
    public String getDocLink() {
        return docLink;
    }

    /**
     * Sets doc link to {@link #docLink}
     *
     * @param docLink doc link
     */
    public void setDocLink(String docLink) {
        this.docLink = docLink;
    }

    /**
     * Returns {@link #modelType}
     *
     * @return model type
     */
    public String getModelType() {
        return modelType;
    }

    /**
     * Sets model type to {@link #modelType}
     *
     * @param modelType model type
     */
    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    /**
     * Returns {@link #errorHelpDoc}
     *
     * @return error code help document entity
     */
    public ErrorCodeHelpDocEntity getErrorHelpDoc() {
        return errorHelpDoc;
    }

    /**
     * Sets error code help doc entity to {@link #errorHelpDoc}
     *
     * @param errorHelpDoc error code help doc entity
     */
    public void setErrorHelpDoc(ErrorCodeHelpDocEntity errorHelpDoc) {
        this.errorHelpDoc = errorHelpDoc;
    }
}
