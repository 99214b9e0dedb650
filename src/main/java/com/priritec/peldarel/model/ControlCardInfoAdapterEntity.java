/*
 * Maps an adapter card to its database row through ORMLite and to its JSON object through Jackson,
 * taking every column and key name from ControlCardInfoAdapterColumns. Each field carries both
 * annotations, so a value read from a JSON key lands in the field bound to the matching column.
 * The getters and setters just read and write the fields.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = ControlCardInfoAdapterEntity.TABLE_NAME)
public class ControlCardInfoAdapterEntity extends BaseEntity implements
        ControlCardInfoAdapterColumns {

    /**
     * cardId takes the JSON "id" value and is stored in "ccia_id", a name distinct from the _ID
     * constant inherited through BaseColumns.
     */
    @DatabaseField(columnName = COL_ID)
    @JsonProperty(JS_ID)
    private long cardId;

    @DatabaseField(columnName = COL_NAME)
    @JsonProperty(JS_NAME)
    private String name;

    @DatabaseField(columnName = COL_VIDEO_LINK)
    @JsonProperty(JS_VIDEO_LINK)
    private String videoLink;

    @DatabaseField(columnName = COL_PDF_LINK)
    @JsonProperty(JS_PDF_LINK)
    private String pdfLink;

    @DatabaseField(columnName = COL_DESC)
    @JsonProperty(JS_DESC)
    private String desc;
    
    /**
     * videoLinkSecure is filled from "video-link-secure" and kept beside videoLink; neither value
     * is derived from the other.
     */
    @DatabaseField(columnName = COL_VIDEO_LINK_SECURE)
    @JsonProperty(JS_VIDEO_LINK_SECURE)
    private String videoLinkSecure;

    public long getCardId() {
        return cardId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public String getPdfLink() {
        return pdfLink;
    }

    public void setPdfLink(String pdfLink) {
        this.pdfLink = pdfLink;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVideoLinkSecure() {
        return videoLinkSecure;
    }

    public void setVideoLinkSecure(String videoLinkSecure) {
        this.videoLinkSecure = videoLinkSecure;
    }

}
