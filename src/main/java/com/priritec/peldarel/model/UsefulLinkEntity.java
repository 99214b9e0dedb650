/*
 * Describes one useful-link record, stored by ORMLite in the "links" table and read or written as
 * JSON by Jackson through the same five String fields. Each field carries both a column name and a
 * JSON key, so a record parsed from JSON can be saved directly and a loaded row can be serialised
 * back. Column names and JSON keys are separate constants because they differ.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = UsefulLinkEntity.TABLE_NAME)
public class UsefulLinkEntity extends BaseEntity {
	public static final String TABLE_NAME = "links";
	/**
	 * Every column name is this prefix plus a suffix, so ID resolves to "ln_id" and ORDER_ID to
	 * "ln_order_id".
	 */
	private static final String PREFIX = "ln_";

	public static final String ID = PREFIX + "id";
	public static final String LINK_TITLE = PREFIX + "title";
	public static final String LINK_DESC = PREFIX + "desc";
	public static final String LINK_URL = PREFIX + "url";
	public static final String ORDER_ID = PREFIX + "order_id";

	/**
	 * JSON keys have no prefix and are partly spelled differently: the title, for instance, is
	 * "link-title" in JSON but "ln_title" in the table.
	 */
	public static final String JS_ID = "id";
	public static final String JS_LINK_TITLE = "link-title";
	public static final String JS_LINK_DESC = "link-description";
	public static final String JS_LINK_URL = "link-url";
	public static final String JS_ORDER_ID = "order_id";

	/**
	 * Each field is mapped twice, so renaming a constant changes either the table schema or the
	 * JSON format that is accepted.
	 */
	@DatabaseField(columnName = ID)
	@JsonProperty(JS_ID)
	private String linkId;
	@DatabaseField(columnName = ORDER_ID)
	@JsonProperty(JS_ORDER_ID)
	private String orderId;
	@DatabaseField(columnName = LINK_DESC)
	@JsonProperty(JS_LINK_DESC)
	private String linkDesc;
	@DatabaseField(columnName = LINK_TITLE)
	@JsonProperty(JS_LINK_TITLE)
	private String linkTitle;
	@DatabaseField(columnName = LINK_URL)
	@JsonProperty(JS_LINK_URL)
	private String linkUrl;

	/**
	 * @return the linkId
	 */
	public String getLinkId() {
		return linkId;
	}

	/**
	 * @param linkId
	 *            the linkId to set
	 */
	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}

	/**
	 * @return the orderId
	 */
	public String getOrderId() {
		return orderId;
	}

	/**
	 * @param orderId
	 *            the orderId to set
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * @return the linkDesc
	 */
	public String getLinkDesc() {
		return linkDesc;
	}

	/**
	 * @param linkDesc
	 *            the linkDesc to set
	 */
	public void setLinkDesc(String linkDesc) {
		this.linkDesc = linkDesc;
	}

	/**
	 * @return the linkTitle
	 */
	public String getLinkTitle() {
		return linkTitle;
	}

	/**
	 * @param linkTitle
	 *            the linkTitle to set
	 */
	public void setLinkTitle(String linkTitle) {
		this.linkTitle = linkTitle;
	}

	/**
	 * @return the linkUrl
	 */
	public String getLinkUrl() {
		return linkUrl;
	}

	/**
	 * @param linkUrl
	 *            the linkUrl to set
	 */
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

}
