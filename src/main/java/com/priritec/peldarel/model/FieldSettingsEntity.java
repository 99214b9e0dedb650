/*
 * Maps one field-setting record, with its id, title, PDF URL, video link and category type, to
 * table fieldsett and to its JSON object, using the names in FieldSettingsColumns. Every field is
 * a String, including the id and category type, so values are stored as received; nothing here
 * parses or checks them.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = FieldSettingsColumns.TABLE_NAME)
public class FieldSettingsEntity extends BaseEntity implements FieldSettingsColumns {
	/**
	 * A String id filled from the JSON "field-setting-id" value and stored as an ordinary data
	 * column.
	 */
	@DatabaseField(columnName = COL_FIELD_ID)
	@JsonProperty(JS_FIELD_ID)
	private String fieldId;
	
	@DatabaseField(columnName = COL_TITLE)
	@JsonProperty(JS_TITLE)
	private String title;
	
	@DatabaseField(columnName = COL_PDF_URL)
	@JsonProperty(JS_PDF_URL)
	private String pdfUrl;
	
	@DatabaseField(columnName = COL_VIDEO_LINK)
	@JsonProperty(JS_VIDEO_LINK)
	private String videoLink;
	
	/**
	 * The category type is kept as text; any comparison against expected values is left to
	 * callers.
	 */
	@DatabaseField(columnName = COL_CAT_TYPE)
	@JsonProperty(JS_CAT_TYPE)
	private String catType;

	public String getFieldId() {
		return fieldId;
	}

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPdfUrl() {
		return pdfUrl;
	}

	public void setPdfUrl(String pdfUrl) {
		this.pdfUrl = pdfUrl;
	}

	public String getVideoLink() {
		return videoLink;
	}

	public void setVideoLink(String videoLink) {
		this.videoLink = videoLink;
	}

	public String getCatType() {
		return catType;
	}

	public void setCatType(String catType) {
		this.catType = catType;
	}
}
