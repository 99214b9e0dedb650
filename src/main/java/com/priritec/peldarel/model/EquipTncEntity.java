/*
 * ORMLite entity for the eq_tnc table holding one text value, stored in column "ew_content" and
 * read from or written to the JSON key "content".
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = EquipTncEntity.TABLE_NAME)
public class EquipTncEntity extends BaseEntity {

    /**
     * The column prefix "ew_" does not follow the table name "eq_tnc", so column names must be
     * built from this constant.
     */
    private static final String PREFIX = "ew_";
    public static final String TABLE_NAME = "eq_tnc";
    public static final String CONTENT = PREFIX + "content";

    //JSON property
    public static final String JS_CONTENT = "content";


    @DatabaseField(columnName = CONTENT)
    @JsonProperty(JS_CONTENT)
    private String content;


    /**
     * ORMLite needs a no-argument constructor to build rows it reads from the database, and
     * Jackson uses it during deserialization.
     */
    public EquipTncEntity(){

    }

    public EquipTncEntity(String content){
        // Chaining to the no-argument constructor runs any setup it gains later before the content
        // is set.
        this();
        this.setContent(content);
    }



    /**
     * Returns {@link #content}
     *
     * @return content
     */
    public String getContent() {
        return content;
    }

    /**
     * Sets content to {@link #content}
     *
     * @param content content
     */
    public void setContent(String content) {
        this.content = content;
    }
}
