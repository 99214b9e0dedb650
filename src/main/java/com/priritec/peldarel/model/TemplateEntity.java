/*
 * Maps one downloadable file, given by its URL, to the ORMLite table "files". A foreign collection
 * exposes the TemplateAttrEntity rows that point back to this file. A locally kept download flag
 * records whether the file has been fetched. Both the URL and the collection are bound to JSON
 * keys, while the flag is only stored in the database.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = TemplateEntity.TABLE_NAME)
public class TemplateEntity extends BaseEntity{
	private static final String PREFIX = "f_";
	public static final String TABLE_NAME = "files";

	//---db columns---
	public static final String URL = PREFIX+"url";
	public static final String DOWNLOAD = PREFIX+"download";

    //---json columns---
    @JsonProperty(JS_URL)
    @DatabaseField(columnName = URL)
    private String url;
    public static final String JS_URL = "url";

    /**
     * ORMLite fills this collection with the TemplateAttrEntity rows whose "_ec_id" holds this
     * file's id. Jackson binds the same field to the JSON key "fc".
     */
    @JsonProperty(JS_FC)
    @ForeignCollectionField
    private Collection<TemplateAttrEntity> fileAttributes;
    public static final String JS_FC = "fc";

    //---data only columns---
    @DatabaseField(columnName = DOWNLOAD)
	private boolean download;

    public TemplateEntity() {

    }

    public TemplateEntity(String url) {
    	// Runs the no-argument constructor first, which ORMLite also relies on, and then stores
    	// the URL.
    	this();
        setUrl(url);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

	/**
	 * Returns false until setDownload(true) is called, since a boolean field defaults to false.
	 */
	public boolean isDownloaded() {
		return download;
	}

	public void setDownload(boolean download) {
		this.download = download;
	}

	/**
	 * Returns the collection reference itself, so it is null whenever neither ORMLite nor Jackson
	 * has filled it.
	 */
	public Collection<TemplateAttrEntity> getFileAttributes() {
		return this.fileAttributes; 
	}
}
