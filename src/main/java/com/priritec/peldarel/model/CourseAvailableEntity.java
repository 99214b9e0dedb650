/*
 * Stores one available date of a course; unlike most rows here it names its own table and columns,
 * and its fields carry no @JsonProperty keys.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One available date of a training course in "course_avail" (columns of
 * PeldarelContract.CourseAvailable), linked to the course by its course id.
 */
@DatabaseTable(tableName = CourseAvailableEntity.TABLE_NAME)
public class CourseAvailableEntity extends BaseEntity {

    /**
     * The annotations below take their names from these constants, so changing one changes the
     * table or column ORMLite uses.
     */
    public static final String TABLE_NAME = "course_avail";
    public static final String COL_DATE = "ca_date";
    public static final String COL_STATUS = "ca_status";
    public static final String COL_COURSE_ID = "_c_id";

    /**
     * Kept as text as given, so an ORDER BY on "ca_date" compares characters, not calendar dates.
     */
    @DatabaseField(columnName = COL_DATE)
    private String date;

    @DatabaseField(columnName = COL_STATUS)
    private String status;

    /**
     * A plain long column rather than an ORMLite foreign field, so the course is never loaded with
     * this row and lookups match on "_c_id" directly.
     */
    @DatabaseField(columnName = COL_COURSE_ID)
    private long courseId;

    public CourseAvailableEntity() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

}
