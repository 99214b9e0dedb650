/*
 * Describes one FAQ category row in table faq_cat and keeps its own column and JSON name constants
 * instead of using a separate columns interface. Categories form a tree through parentId and carry
 * a position and a level. Only the id, position and parent id are bound to explicit JSON keys.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = FaqCatEntity.TABLE_NAME)
public class FaqCatEntity extends BaseEntity {
	/**
	 * The prefix is private, so callers see the column names only through the prefixed constants
	 * below.
	 */
	private static final String PREFIX = "fq_";

	public static final String TABLE_NAME = "faq_cat";

	public static final String FAQ_ID = PREFIX + "id";
	public static final String POSITION = PREFIX + "pos";
	public static final String PARENT_ID = PREFIX + "parent_id";
	public static final String TITLE = PREFIX + "title";
	public static final String LEVEL = PREFIX + "level";
	
	public static final String JS_FAQ_ID = "id";
	public static final String JS_FAQ_POSITION = "position";
	public static final String JS_PARENT_ID = "parent_id";

	@DatabaseField(columnName = FAQ_ID)
	@JsonProperty(JS_FAQ_ID)
	private long faqId;
	
	@DatabaseField(columnName = POSITION)
	@JsonProperty(JS_FAQ_POSITION)
	private long faqPos;
	
	/**
	 * A primitive long, so a category with no parent in its JSON reads as 0 rather than null.
	 */
	@DatabaseField(columnName = PARENT_ID)
	@JsonProperty(JS_PARENT_ID)
	private long parentId;
	
	@DatabaseField(columnName = TITLE)
	private String title;
	
	@DatabaseField(columnName = LEVEL)
	private int level;

	public long getFaqId() {
		return faqId;
	}

	public void setFaqId(long faqId) {
		this.faqId = faqId;
	}

	public long getFaqPos() {
		return faqPos;
	}

	public void setFaqPos(long faqPos) {
		this.faqPos = faqPos;
	}

	public long getParentId() {
		return parentId;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
