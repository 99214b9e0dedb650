package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One dealer of table "de_dir", read from one JSON dealer object. Column names are the DE_*
 * constants. JSON keys are the literals in the annotations.
 */
@DatabaseTable(tableName = DealerDirEntity.TABLE_NAME)
public class DealerDirEntity extends BaseEntity {

    /**
     * These column names are spelled out rather than built from PREFIX. Renaming one changes the
     * column ORMLite expects, so tables already created no longer match.
     */
    public static final String DE_ID = "de_id";
    public static final String NAME = "de_name";
    public static final String ADDR = "de_addr";
    public static final String TEL = "de_tel";
    public static final String FAX = "de_fax";
    public static final String EMAIL = "de_email";
    public static final String CATEGORY = "de_cat";
    public static final String WEBSITE = "de_website";


    private static final String PREFIX = "de_";
    public static final String TABLE_NAME = "de_dir";


    public static final String JS_ID = "id";
    public static final String JS_NAME = "name";
    public static final String JS_ADDR = "address";
    public static final String JS_TEL = "telephone";
    public static final String JS_FAX = "fax";
    public static final String JS_EMAIL = "email";
    public static final String JS_CATEGORY = "category";
    public static final String JS_WEBSITE = "website";


    /**
     * If the JSON has no "id" key, deId stays 0, because a long has no null.
     */
    @DatabaseField(columnName = DE_ID)
    @JsonProperty("id")
    private long deId;

    @DatabaseField(columnName = NAME)
    @JsonProperty("name")
    private String name;

    @DatabaseField(columnName = ADDR)
    @JsonProperty("address")
    private String addr;

    @DatabaseField(columnName = TEL)
    @JsonProperty("telephone")
    private String tel;

    @DatabaseField(columnName = FAX)
    @JsonProperty("fax")
    private String fax;

    @DatabaseField(columnName = EMAIL)
    @JsonProperty("email")
    private String email;

    @DatabaseField(columnName = CATEGORY)
    @JsonProperty("category")
    private String cat;

    @DatabaseField(columnName = WEBSITE)
    @JsonProperty("website")
    private String website;


    /**
     * Returns {@link #deId}
     *
     * @return dealer Id
     */
    public long getDeId() {
        return deId;
    }

    /**
     * Sets dealer Id to {@link #deId}
     * @param deId dealer Id
     */
    public void setDeId(long deId) {
        this.deId = deId;
    }

    /**
     * Returns {@link #name}
     * @return dealer name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets dealer name to {@link #name}
     * @param name dealer name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns {@link #addr}
     * @return dealer address
     */
    public String getAddr() {
        return addr;
    }

    /**
     * Sets dealer address to {@link #addr}
     * @param addr dealer address
     */
    public void setAddr(String addr) {
        this.addr = addr;
    }


    /**
     * Returns {@link #tel}
     * @return dealer telephone
     */
    public String getTel() {
        return tel;
    }

    /**
     * Sets dealer telephone to {@link #tel}
     * @param tel dealer telephone
     */
    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Returns {@link #fax}
     * @return dealer fax
     */

    public String getFax() {
        return fax;
    }

    /**
     * Sets dealer fax to {@link #fax}
     * @param fax dealer fax
     */
    public void setFax(String fax) {
        this.fax = fax;
    }

    /**
     * Returns {@link #email}   
     * @return dealer email
     */
    public String getEmail() {
        return email;
    }

    /**
     * Sets dealer email to {@link #email}
     * @param email dealer email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns {@link #cat}
     * @return category
     */
    public String getCat() {
        return cat;
    }

    /**
     * Sets category to {@link #cat}
     * @param cat category
     */
    public void setCat(String cat) {
        this.cat = cat;
    }

    /**
     * Returns {@link #website}
     * @return website
     */
    public String getWebsite() {
        return website;
    }


    /**
     * Sets website to {@link #website}
     * @param website website
     */
    public void setWebsite(String website) {
        this.website = website;

    }
}
