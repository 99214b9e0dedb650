/*
 * ORMLite row holding one application name and a ccId value in the "_ccim_id" column. It has no
 * JSON annotations, so its values are set only from code.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = ControlCardInfoModelAppEntity.TABLE_NAME)
public class ControlCardInfoModelAppEntity extends BaseEntity  implements
ControlCardInfoModelAppColumns {

	@DatabaseField(columnName = _CCIM_ID)
	private long ccId;

	@DatabaseField(columnName = COL_NAME)
	private String name;

	public ControlCardInfoModelAppEntity() {
	}

	/**
	 * Chains to the no-argument constructor and sets only the name, leaving ccId at 0 until
	 * setCcId is called.
	 */
	public ControlCardInfoModelAppEntity(String name) {
		this();
		setName(name);
	}

	public long getCcId() {
		return ccId;
	}

	public void setCcId(long ccId) {
		this.ccId = ccId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
