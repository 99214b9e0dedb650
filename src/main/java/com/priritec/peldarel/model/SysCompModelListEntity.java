/*
 * One persisted, JSON-mapped item that belongs to a SysCompModelEntity; ORMLite gathers these
 * items into that entity's sysCompModelList through the _scm_id column. The class implements
 * SysCompModelListColumns so its column and JSON names can be used unqualified.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = SysCompModelListColumns.TABLE_NAME)
public class SysCompModelListEntity extends BaseEntity implements SysCompModelListColumns{


	@DatabaseField(columnName = SCML_ID)
	@JsonProperty(value = JS_ITEM_ID)
	private long scmlId;
	
	/**
	 * Stored as a plain int, exactly as read from the "depend_on_combo" key.
	 */
	@DatabaseField(columnName = DEPEND_ON_COMBO)
	@JsonProperty(value = JS_DEPEND_COMBO)
	private int dependOnCombo;
	
	@DatabaseField(columnName = COMMENT)
	@JsonProperty(value = JS_COMMENT)
	private String comment;
	
	/**
	 * This field has no JsonProperty, so only setCountryISO fills it.
	 */
	@DatabaseField(columnName = CNTRY_ISO)
	private String cntryIso;
	
	
	/**
	 * Because of foreignAutoRefresh, ORMLite loads the whole parent row when this item is queried,
	 * not just the parent's id.
	 */
	@DatabaseField(columnName = _SCM_ID, foreign=true, foreignAutoRefresh=true)
	private SysCompModelEntity sysCompModel;
	
	
	
	public SysCompModelListEntity(){
	}
	
	
	/**
	 * Sets only the parent link, and that link decides which sysCompModelList the row appears in.
	 */
	public SysCompModelListEntity(SysCompModelEntity sysCompModel){
		setSysCompModelEntity(sysCompModel);
	}
	
	public long getScmlId() {
		return scmlId;
	}


	public void setScmlId(long scmlId) {
		this.scmlId = scmlId;
	}


	public String getCountryISO() {
		return cntryIso;
	}


	public void setCountryISO(String cntryIso) {
		this.cntryIso = cntryIso;
	}


	public int getDependOnCombo() {
		return dependOnCombo;
	}


	public void setDependOnCombo(int dependOnCombo) {
		this.dependOnCombo = dependOnCombo;
	}


	public SysCompModelEntity getSysCompModel() {
		return sysCompModel;
	}


	public void setSysCompModelEntity(SysCompModelEntity sysCompModel) {
		this.sysCompModel = sysCompModel;
	}


	public String getComment() {
		return comment;
	}


	public void setComment(String comment) {
		this.comment = comment;
	}


	
}
