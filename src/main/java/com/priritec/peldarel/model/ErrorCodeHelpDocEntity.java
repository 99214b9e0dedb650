package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * TABLE_NAME and the column and JSON names come from ErrorCodeHelpDocColumns, which this class
 * implements.
 */
@DatabaseTable(tableName = ErrorCodeHelpDocEntity.TABLE_NAME)
public class ErrorCodeHelpDocEntity extends BaseEntity implements ErrorCodeHelpDocColumns {


    @DatabaseField(columnName = COL_DOC_TYPE)
    @JsonProperty(value = JS_DOC_TYPE)
    private String docType;

    /**
     * ORMLite fills this from ErrorCodeHelpDocListEntity rows whose "_echd_id" points here.
     * Jackson fills it from "doc-list". Entries decoded from JSON need setErrorHelpDoc before they
     * are stored.
     */
    @ForeignCollectionField
    @JsonProperty(value = JS_DOC_LIST)
    private Collection<ErrorCodeHelpDocListEntity> helpDocList;

    /**
     * Returns {@link #docType}
     * @return document type
     */
    public String getDocType() {
        return docType;
    }

    /**
     * Sets document type to {@link #docType}
     * @param docType document type
     */
    public void setDocType(String docType) {
        this.docType = docType;
    }

    /**
     * Returns {@link #helpDocList}
     * @return help doc list
     */
    public Collection<ErrorCodeHelpDocListEntity> getHelpDocList() {
        return helpDocList;
    }

    /**
     * Sets document list to {@link #helpDocList}
     * @param helpDocList document list
     */
    public void setHelpDocList(Collection<ErrorCodeHelpDocListEntity> helpDocList) {
        this.helpDocList = helpDocList;
    }

}
