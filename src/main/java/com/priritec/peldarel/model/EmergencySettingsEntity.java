package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Emergency settings per model category, in table "emerg_set". Columns are "es_" plus a suffix.
 */
@DatabaseTable(tableName = EmergencySettingsEntity.TABLE_NAME)
public class EmergencySettingsEntity extends BaseEntity {

    private static final String PREFIX = "es_";
    public static final String TABLE_NAME = "emerg_set";
    public static final String ES_ID = PREFIX + "id";
    public static final String NAME = PREFIX + "name";
    public static final String PDF_URL = PREFIX + "detail_pdf_url";
    public static final String VIDEO_LINK = PREFIX + "video_link";
    public static final String CNTRY_ISO = PREFIX + "cntry_iso";

    //JSON property
    public static final String JS_CAT_ID = "category-id";
    /**
     * "category-id" is stored in column "es_id" and "category-name" in "es_name", so es_id carries
     * the category id from the JSON.
     */
    public static final String JS_CAT_NAME = "category-name";
    public static final String JS_PDF_URL = "detail-pdf-url";
    public static final String JS_VIDEO_LINK = "video-link";


    @DatabaseField(columnName = ES_ID)
    @JsonProperty(JS_CAT_ID)
    private long esId;

    @DatabaseField(columnName = NAME)
    @JsonProperty(JS_CAT_NAME)
    private String modelCategoryName;

    @DatabaseField(columnName = PDF_URL)
    @JsonProperty(JS_PDF_URL)
    private String pdfDetailUrl;

    @DatabaseField(columnName = VIDEO_LINK)
    @JsonProperty(JS_VIDEO_LINK)
    private String videoLink;

    /**
     * This field has no JSON key. It must be filled in code before storing, or it is stored as
     * null.
     */
    @DatabaseField(columnName = CNTRY_ISO)
    private String cntryIso;


    /**
     * ORMLite and Jackson need this no-argument constructor to create instances before filling
     * their fields.
     */
    public EmergencySettingsEntity(){

    }

    /**
     * Sets only the category name. The id stays 0 and the other strings stay null.
     */
    public EmergencySettingsEntity(String mCatName){
        this.setModelCatName(mCatName);
    }

    /**
     * Returns {@link #esId}
     *
     * @return emergency settings id
     */
    public long getEsId() {
        return esId;
    }

    /**
     * Sets emergency settings id to {@link #esId}
     *
     * @param esId emergency settings id
     */
    public void setEsId(long esId) {
        this.esId = esId;
    }

    /**
     * Returns {@link #modelCategoryName}
     *
     * @return model category Name
     */
    public String getModelCatName() {
        return modelCategoryName;
    }

    /**
     * Sets model category Name to {@link #modelCategoryName}
     *
     * @param catName model category Name
     */
    public void setModelCatName(String catName) {
        this.modelCategoryName = catName;
    }

    /**
     * Returns {@link #pdfDetailUrl}
     *
     * @return pdf detail url
     */
    public String getPdfDetailUrl() {
        return pdfDetailUrl;
    }

    /**
     * Sets pdf detail url to {@link #pdfDetailUrl}
     *
     * @param pdfDetailUrl pdf detail url
     */
    public void setPdfDetailUrl(String pdfDetailUrl) {
        this.pdfDetailUrl = pdfDetailUrl;
    }

    /**
     * Returns {@link #videoLink}
     *
     * @return video link
     */
    public String getVideoLink() {
        return videoLink;
    }

    /**
     * Sets video link to {@link #videoLink}
     *
     * @param videoLink video link
     */
    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    /**
     * Returns {@link #cntryIso}
     *
     * @return country ISO
     */
    public String getCountryISO() {
        return cntryIso;
    }

    /**
     * Sets country ISO to {@link #cntryIso}
     *
     * @param cntryIso country ISO
     */
    public void setCountryISO(String cntryIso) {
        this.cntryIso = cntryIso;
    }
}
