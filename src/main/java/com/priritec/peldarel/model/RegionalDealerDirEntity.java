/*
 * Maps one dealer directory entry to the re_dir table and to its JSON object, one field per
 * contact detail. Every field carries both an ORMLite column name and a Jackson key, so the same
 * instance serves both mappings. There is no explicit constructor, so ORMLite and Jackson create
 * instances through the implicit public no-argument one.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = RegionalDealerDirEntity.TABLE_NAME)
public class RegionalDealerDirEntity extends BaseEntity {

    private static final String PREFIX = "re_";

    public static final String TABLE_NAME = "re_dir";

    /**
     * Written out in full rather than as PREFIX + "id", yet it gives the same "re_id" text; a
     * change to PREFIX would not move this column.
     */
    public static final String RE_ID = "re_id";

    /**
     * Every other column name is PREFIX plus a suffix, e.g. "re_name".
     */
    public static final String NAME = PREFIX + "name";

    public static final String ADDR = PREFIX + "addr";

    public static final String TEL = PREFIX + "tel";

    public static final String FAX = PREFIX + "fax";

    public static final String EMAIL = PREFIX + "email";

    public static final String CATEGORY = PREFIX + "cat";

    public static final String WEBSITE = PREFIX + "website";

    public static final String JS_ID = "id";

    /**
     * JSON keys are full words that differ from the column suffixes, e.g. "telephone" maps to
     * re_tel and "category" to re_cat.
     */
    public static final String JS_NAME = "name";

    public static final String JS_ADDR = "address";

    public static final String JS_TEL = "telephone";

    public static final String JS_FAX = "fax";

    public static final String JS_EMAIL = "email";

    public static final String JS_CATEGORY = "category";

    public static final String JS_WEBSITE = "website";

    /**
     * Refer to {@link #getDeId()}
     * and {@link #setDeId(long)}.
     */
    @JsonProperty(JS_ID)
    @DatabaseField(columnName = RE_ID)
    private long deId;

    /**
     * Refer to {@link #getName()}
     * and {@link #setName(String)}.
     */
    @JsonProperty(JS_NAME)
    @DatabaseField(columnName = NAME)
    private String name;

    /**
     * Refer to {@link #getAddr()}
     * and {@link #setAddr(String)}.
     */
    @JsonProperty(JS_ADDR)
    @DatabaseField(columnName = ADDR)
    private String addr;

    /**
     * Refer to {@link #getTel()}
     * and {@link #setTel(String)}.
     */
    @JsonProperty(JS_TEL)
    @DatabaseField(columnName = TEL)
    private String tel;

    /**
     * Refer to {@link #getFax()}
     * and {@link #setFax(String)}.
     */
    @JsonProperty(JS_FAX)
    @DatabaseField(columnName = FAX)
    private String fax;

    /**
     * Refer to {@link #getEmail()}
     * and {@link #setEmail(String)}.
     */
    @JsonProperty(JS_EMAIL)
    @DatabaseField(columnName = EMAIL)
    private String email;

    /**
     * Refer to {@link #getCat()}
     * and {@link #setCat(String)}.
     */
    @JsonProperty(JS_CATEGORY)
    @DatabaseField(columnName = CATEGORY)
    private String cat;

    /**
     * Refer to {@link #getWebsite()}
     * and {@link #setWebsite(String)}.
     */
    @JsonProperty(JS_WEBSITE)
    @DatabaseField(columnName = WEBSITE)
    private String website;

    /**
     * Returns 0 when the JSON lacked "id" and no row was loaded, since the primitive long defaults
     * to 0.
     */
    public long getDeId() {
        return deId;
    }

    public void setDeId(final long deId) {
        this.deId = deId;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(final String addr) {
        this.addr = addr;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(final String tel) {
        this.tel = tel;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(final String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    /**
     * Returns the category as text exactly as given; no fixed set of values is checked here.
     */
    public String getCat() {
        return cat;
    }

    public void setCat(final String cat) {
        this.cat = cat;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(final String website) {
        this.website = website;
    }

}// Class.
