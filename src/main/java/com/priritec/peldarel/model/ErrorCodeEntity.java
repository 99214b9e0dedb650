package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * An error code with its recommended actions, in table "error_code".
 */
@DatabaseTable(tableName = ErrorCodeEntity.TABLE_NAME)
public class ErrorCodeEntity extends BaseEntity {

    public static final String TABLE_NAME = "error_code";
    /**
     * Written as a literal. It equals PREFIX + "id" only while PREFIX is "ec_".
     */
    public static final String EC_ID = "ec_id";
    private static final String PREFIX = "ec_";
    public static final String NAME = PREFIX + "name";
    public static final String DESC = PREFIX + "desc";
    public static final String VIDEO_LINK = PREFIX + "video_link";
    public static final String VIDEO_LINK_SECURE = PREFIX + "video_link_secure";

    //JSON property
    public static final String JS_CAT_ID = "id";
    public static final String JS_CAT_DESC = "description";
    public static final String JS_VIDEO_LINK = "video-link";
    public static final String JS_VIDEO_LINK_SECURE = "video-link-secure";
    public static final String JS_ECA = "recommended-action";


    /**
     * The JSON "id" is stored in column "ec_id".
     */
    @DatabaseField(columnName = EC_ID)
    @JsonProperty(JS_CAT_ID)
    private long ecId;

    /**
     * This field has no JSON key. The name is set in code, e.g. through the two-argument
     * constructor.
     */
    @DatabaseField(columnName = NAME)
    private String name;

    @DatabaseField(columnName = DESC)
    @JsonProperty(JS_CAT_DESC)
    private String desc;

    @DatabaseField(columnName = VIDEO_LINK)
    @JsonProperty(JS_VIDEO_LINK)
    private String videoLink;

    @DatabaseField(columnName = VIDEO_LINK_SECURE)
    @JsonProperty(JS_VIDEO_LINK_SECURE)
    private String videoLinkSecure;

    /**
     * ORMLite fills this from ErrorCodeActionEntity rows whose "_ec_id" points to this row.
     * Jackson fills it from the "recommended-action" array. Actions decoded from JSON have no link
     * back to this entity, so each needs setErrorCodeEntity before it is stored. There is no
     * setter, so only these two paths set the collection.
     */
    @JsonProperty(JS_ECA)
    @ForeignCollectionField
    private Collection<ErrorCodeActionEntity> errorCodeActions;


    public ErrorCodeEntity() {

    }

    /**
     * Sets the name and description only. The id is 0 and the collection stays null until it is
     * loaded.
     */
    public ErrorCodeEntity(String name, String desc) {
        this.setName(name);
        this.setDesc(desc);
    }


    /**
     * Returns {@link #name}
     *
     * @return error code name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets error code name to {@link #name}
     *
     * @param name error code name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns {@link #desc}
     *
     * @return error code description
     */
    public String getDesc() {
        return desc;
    }

    /**
     * Sets error code description to {@link #desc}
     *
     * @param desc description
     */
    public void setDesc(String desc) {
        this.desc = desc;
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
     * Returns {@link #errorCodeActions}
     *
     * @return error code actions collection
     */
    public Collection<ErrorCodeActionEntity> getErrorCodeActions() {
        return errorCodeActions;
    }


    /**
     * Returns {@link #ecId}
     *
     * @return error code Id
     */
    public long getEcId() {
        return ecId;
    }

    /**
     * Sets error code Id to {@link #ecId}
     *
     * @param ecId error code Id
     */
    public void setEcId(long ecId) {
        this.ecId = ecId;
    }

    /**
     * Returns {@link #videoLinkSecure}
     *
     * @return video link secure
     */
    public String getVideoLinkSecure() {
        return videoLinkSecure;
    }

    /**
     * Sets video link secure to {@link #videoLinkSecure}
     *
     * @param videoLinkSecure video link secure
     */
    public void setVideoLinkSecure(String videoLinkSecure) {
        this.videoLinkSecure = videoLinkSecure;
    }


}
