/*
 * Describes a training course as one ORMLite row in the "course" table and as a Jackson object.
 * Each stored field is bound to a "c_"-prefixed column and to a JSON key. All values except the id
 * are kept as the strings the JSON supplies, so fee, duration and dates are not parsed or checked
 * here. The available list is the one field read from JSON but not stored in a column.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = CourseEntity.TABLE_NAME)
public class CourseEntity extends BaseEntity {
    /**
     * PREFIX is private, so other classes use only the finished names, such as C_ID, which is
     * "c_id".
     */
    private static final String PREFIX = "c_";

    public static final String TABLE_NAME = "course";

    public static final String C_ID = PREFIX + "id";

    public static final String NAME = PREFIX + "name";

    public static final String CODE = PREFIX + "code";

    public static final String AVAILABLE = PREFIX + "available";

    public static final String DETAILS = PREFIX + "details";

    public static final String VENUE = PREFIX + "venue";

    public static final String FEE = PREFIX + "fee";

    public static final String DURATION = PREFIX + "duration";

    /**
     * The column is "c_publish_til", while its JSON key spells out "course-publish-until"; only
     * the publish_until field's annotations tie the two together.
     */
    public static final String PUBLISH_UNTIL = PREFIX + "publish_til";

    public static final String COURSE_STATE = PREFIX + "state";

    public static final String WEBLINK = PREFIX + "weblink";

    public static final String EQUIP_NO = PREFIX + "equip_no";

    public static final String COURSE_RELATED_EQUIP = PREFIX + "course_rel_equip";

    public static final String VIDEO_LINK = PREFIX + "video_link";

    /**
     * JS_C_ID is the bare "id" key, unlike the "course-" keys that follow. JS_WEBLINK, JS_EQUIP_NO
     * and JS_VIDEO_LINK also lack that prefix.
     */
    public static final String JS_C_ID = "id";

    public static final String JS_NAME = "course-name";

    public static final String JS_CODE = "course-code";

    public static final String JS_AVAILABLE = "course-available";

    public static final String JS_DETAILS = "course-details";

    public static final String JS_VENUE = "course-venue";

    public static final String JS_FEE = "course-fee";

    public static final String JS_DURATION = "course-duration";

    public static final String JS_PUBLISH_UNTIL = "course-publish-until";

    public static final String JS_COURSE_STATE = "course-state";

    public static final String JS_WEBLINK = "weblink";

    public static final String JS_EQUIP_NO = "equip-no";

    public static final String JS_COURSE_EQUIP = "course-related-equip";

    public static final String JS_VIDEO_LINK = "video-link";

    /*********************************************************************************************** 
    *************************************   Json Deserialization **********************************
    ************************************************************************************************/

    @JsonProperty(JS_C_ID)
    @DatabaseField(columnName = C_ID)
    private long cid;

    @JsonProperty(JS_NAME)
    @DatabaseField(columnName = NAME)
    private String name;

    @JsonProperty(JS_CODE)
    @DatabaseField(columnName = CODE)
    private String code;

    /**
     * available has no DatabaseField, so a course loaded from the table returns null from
     * getAvailable. The list is filled only when the object is built from JSON.
     */
    @JsonProperty(JS_AVAILABLE)
    private ArrayList<String> available;

    @JsonProperty(JS_DETAILS)
    @DatabaseField(columnName = DETAILS)
    private String details;

    @JsonProperty(JS_VENUE)
    @DatabaseField(columnName = VENUE)
    private String venue;

    /**
     * fee is a string, so any currency text or formatting in the JSON is kept as it is, and a
     * caller needing a number must parse it.
     */
    @JsonProperty(JS_FEE)
    @DatabaseField(columnName = FEE)
    private String fee;

    @JsonProperty(JS_DURATION)
    @DatabaseField(columnName = DURATION)
    private String duration;

    /**
     * publish_until holds the date text from the JSON unparsed, so comparing it with the current
     * date is left to callers.
     */
    @JsonProperty(JS_PUBLISH_UNTIL)
    @DatabaseField(columnName = PUBLISH_UNTIL)
    private String publish_until;

    @JsonProperty(JS_COURSE_STATE)
    @DatabaseField(columnName = COURSE_STATE)
    private String state;

    @JsonProperty(JS_WEBLINK)
    @DatabaseField(columnName = WEBLINK)
    private String weblink;
    
    /**
     * equipNo and courseEquip are separate text fields, filled from "equip-no" and
     * "course-related-equip" respectively.
     */
    @JsonProperty(JS_EQUIP_NO)
    @DatabaseField(columnName = EQUIP_NO)
    private String equipNo;
    
    /**
     * videoPdf is bound to the "video-link" key and the "c_video_link" column, though its getter
     * and setter use the videoPdf name.
     */
    @JsonProperty(JS_VIDEO_LINK)
    @DatabaseField(columnName = VIDEO_LINK)
    private String videoPdf;

    @JsonProperty(JS_COURSE_EQUIP)
    @DatabaseField(columnName = COURSE_RELATED_EQUIP)
    private String courseEquip;

    /**
     * Exposes the cid field under the name courseId.
     */
    public long getCourseId() {
        return cid;
    }

    public void setCourseId(long cid) {
        this.cid = cid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Has no matching setter; Jackson fills the field through its annotation, and the list object
     * itself is returned.
     */
    public ArrayList<String> getAvailable() {
        return available;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Returns the publish-until text exactly as it was received, with no date conversion.
     */
    public String getPublish_until() {
        return publish_until;
    }

    public void setPublish_until(String publish_until) {
        this.publish_until = publish_until;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getWeblink() {
        return weblink;
    }

    public void setWeblink(String weblink) {
        this.weblink = weblink;
    }

    public String getEquipNo() {
        return equipNo;
    }

    public void setEquipNo(String equipNo) {
        this.equipNo = equipNo;
    }

    public String getVideoPdf() {
        return videoPdf;
    }

    public void setVideoPdf(String videoPdf) {
        this.videoPdf = videoPdf;
    }

    public String getCourseEquip() {
        return courseEquip;
    }

    public void setCourseEquip(String courseEquip) {
        this.courseEquip = courseEquip;
    }
}
