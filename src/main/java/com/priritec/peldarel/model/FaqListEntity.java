/*
 * Holds one FAQ question and its answer in table faq_list, with optional PDF and video links, and
 * binds each field to both a column and a JSON key from FaqListColumns. An entry belongs to a
 * category through a plain numeric catId that matches FaqCatEntity's id by value, not through an
 * ORMLite foreign field, so no collection on the category side gathers these rows.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = FaqListEntity.TABLE_NAME)
public class FaqListEntity extends BaseEntity implements FaqListColumns {
	@DatabaseField(columnName = COL_FQL_ID)
	@JsonProperty(JS_FQL_ID)
	private long fqlId;
	
	@DatabaseField(columnName = COL_QUESTION)
	@JsonProperty(JS_QUESTION)
	private String question;
	
	@DatabaseField(columnName = COL_ANSWER)
	@JsonProperty(JS_ANSWER)
	private String answer;
	
	/**
	 * A primitive long, so an entry whose JSON lacks "category_id" gets 0.
	 */
	@DatabaseField(columnName = COL_CAT_ID)
	@JsonProperty(JS_CAT_ID)
	private long catId;
	
	@DatabaseField(columnName = COL_POSITION)
	@JsonProperty(JS_POS)
	private long faqPos;
	
	@DatabaseField(columnName = COL_PDF_LNK)
	@JsonProperty(JS_PDF_LINK)
	private String pdfLink;
	
	@DatabaseField(columnName = COL_VIDEO_LNK)
	@JsonProperty(JS_VIDEO_LNK)
	private String videoLink;
	
	@DatabaseField(columnName = COL_VIDEO_LNK_SECURE)
	@JsonProperty(JS_VIDEO_LNK_SECURE)
	private String videoLinkSecure;
	
	/**
	 * getFaqPosition/setFaqPosition and getFaqPos/setFaqPos both read and write the same faqPos
	 * field, so either pair changes the same fql_pos column.
	 */
	public long getFaqPosition() {
		return faqPos;
	}

	public void setFaqPosition(long faqPos) {
		this.faqPos = faqPos;
	}

	public String getVideoLink() {
		return videoLink;
	}

	public void setVideoLink(String videoLink) {
		this.videoLink = videoLink;
	}

	public String getVideoLinkSecure() {
		return videoLinkSecure;
	}

	public void setVideoLinkSecure(String videoLinkSecure) {
		this.videoLinkSecure = videoLinkSecure;
	}

	public long getFqlId() {
		return fqlId;
	}

	public void setFqlId(long fqlId) {
		this.fqlId = fqlId;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public long getCatId() {
		return catId;
	}

	public void setCatId(long catId) {
		this.catId = catId;
	}

	public long getFaqPos() {
		return faqPos;
	}

	public void setFaqPos(long faqPos) {
		this.faqPos = faqPos;
	}

	public String getPdfLink() {
		return pdfLink;
	}

	public void setPdfLink(String pdfLink) {
		this.pdfLink = pdfLink;
	}
}
