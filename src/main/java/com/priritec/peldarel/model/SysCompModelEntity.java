/*
 * An ORMLite-persisted and Jackson-mapped row of sys_comp_model, linked upward to one
 * SysCompEntity through the _sc_id column and downward to its SysCompModelListEntity rows. Column
 * and JSON names come from SysCompModelColumns, which the class implements so they can be used
 * unqualified.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = SysCompModelColumns.TABLE_NAME)
public class SysCompModelEntity extends BaseEntity implements
		SysCompModelColumns {
	
	/**
	 * Reference to the parent SysCompEntity (_sc_id)
	 */
	@DatabaseField(columnName = _SC_ID, foreign = true, foreignAutoRefresh = true)
	private SysCompEntity sysCompEntity;

	/**
	 * The value comes from JSON key "id" and is stored as an ordinary column; it carries no id
	 * flag in this annotation.
	 */
	@DatabaseField(columnName = SCM_ID)
	@JsonProperty(value = JS_MODEL_ID)
	private long scmId;

	/**
	 * Unlike its neighbours, this field has no JsonProperty, so it is set through setName, which
	 * the two-argument constructor also calls.
	 */
	@DatabaseField(columnName = NAME)
	private String name;

	@DatabaseField(columnName = DETAIL_TYPE)
	@JsonProperty(value = JS_DETAIL_TYPE)
	private String detailType;

	@DatabaseField(columnName = DETAIL_PDF_URL)
	@JsonProperty(value = JS_PDF_URL)
	private String detailPdfUrl;

	/**
	 * A single character; compare it with MODEL_TYPE_INDOOR ('I') and MODEL_TYPE_OUTDDOR ('O') in
	 * SysCompModelColumns.
	 */
	@DatabaseField(columnName = MODEL_TYPE)
	@JsonProperty(value = JS_MODEL_TYPE)
	private char modelType;

	@DatabaseField(columnName = CNTRY_ISO)
	private String cntryIso;

	@DatabaseField(columnName = TAG)
	@JsonProperty(value = JS_TAG)
	private String tag;

	/**
	 * ORMLite fills this from SysCompModelListEntity rows whose _scm_id points back here. Jackson
	 * fills it from the "compatibility-models" array and writes the annotated field directly,
	 * because there is no setter.
	 */
	@ForeignCollectionField
	@JsonProperty(value = JS_COMP_MODELS)
	private Collection<SysCompModelListEntity> sysCompModelList;

	/**
	 * ORMLite and Jackson need a no-argument constructor to create instances before they set the
	 * fields.
	 */
	public SysCompModelEntity() {
	}

	public SysCompModelEntity(SysCompEntity sysCompEntity, String name) {
		setSysCompEntity(sysCompEntity);
		setName(name);
	}

	public long getScmId() {
		return scmId;
	}

	public void setScmId(long scmId) {
		this.scmId = scmId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSysCompEntity(SysCompEntity sysCompEntity) {
		this.sysCompEntity = sysCompEntity;
	}

	public SysCompEntity getSysCompEntity() {
		return sysCompEntity;
	}

	public String getDetailType() {
		return detailType;
	}

	public void setDetailType(String detailType) {
		this.detailType = detailType;
	}

	public String getDetailPdfUrl() {
		return detailPdfUrl;
	}

	public void setDetailPdfUrl(String detailPdfUrl) {
		this.detailPdfUrl = detailPdfUrl;
	}

	public String getCountryISO() {
		return cntryIso;
	}

	public void setCountryISO(String cntryIso) {
		this.cntryIso = cntryIso;
	}

	public char getModelType() {
		return modelType;
	}

	public void setModelType(char modelType) {
		this.modelType = modelType;
	}

	/**
	 * Returns the field itself, so the result is null on an object made by either constructor
	 * until ORMLite or Jackson loads it.
	 */
	public Collection<SysCompModelListEntity> getSysCompModelList() {
		return sysCompModelList;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

}
