/*
 * Describes one app module, such as a menu entry, kept both as JSON and as a row in the "mod"
 * table. Most JSON keys carry a "module_" prefix while the columns use "md_". Every
 * server-supplied value is a String, including the level, access, parent id and order id. One
 * extra boolean, marked, is mapped only to a column. The accessors only read and write the fields.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = ModuleEntity.TABLE_NAME)
public class ModuleEntity extends BaseEntity {

    private static final String PREFIX = "md_";

    /**
     * The table is named "mod", so its columns resolve to names such as "md_id" and
     * "md_disp_name".
     */
    public static final String TABLE_NAME = "mod";

    public static final String MOD_ID = PREFIX + "id";

    /**
     * The first five JSON keys start with "module_", while JS_PARENT_ID, JS_ORDER_ID, JS_ICON_URL
     * and JS_SHORT_NAME do not.
     */
    public static final String JS_MOD_ID = "module_id";

    public static final String NAME = PREFIX + "name";

    public static final String JS_NAME = "module_name";

    public static final String LEVEL = PREFIX + "level";

    public static final String JS_LEVEL = "module_level";

    public static final String DISPLAY_NAME = PREFIX + "disp_name";

    public static final String JS_DISPLAY_NAME = "module_display_name";

    public static final String ACCESS = PREFIX + "access";

    public static final String JS_ACCESS = "module_access";

    public static final String PARENT_ID = PREFIX + "parent_id";

    public static final String JS_PARENT_ID = "parent_id";

    public static final String ORDER_ID = PREFIX + "order_id";

    public static final String JS_ORDER_ID = "order_id";

    public static final String ICON_URL = PREFIX + "icon_url";

    public static final String JS_ICON_URL = "icon_url";

    public static final String SHORT_NAME = PREFIX + "short_name";

    public static final String JS_SHORT_NAME = "short_name";

    /**
     * The constant name MAKRED is used as written; it resolves to the column "md_marked" and has
     * no JS_ partner.
     */
    public static final String MAKRED = PREFIX + "marked";

    @DatabaseField(columnName = MOD_ID)
    @JsonProperty(value = JS_MOD_ID)
    private String modId;

    @DatabaseField(columnName = NAME)
    @JsonProperty(value = JS_NAME)
    private String name;

    /**
     * The level is stored as text, so any numeric check on it must parse the value first.
     */
    @DatabaseField(columnName = LEVEL)
    @JsonProperty(value = JS_LEVEL)
    private String modLevel;

    @DatabaseField(columnName = DISPLAY_NAME)
    @JsonProperty(value = JS_DISPLAY_NAME)
    private String dispName;

    @DatabaseField(columnName = ACCESS)
    @JsonProperty(value = JS_ACCESS)
    private String modAccess;

    @DatabaseField(columnName = PARENT_ID)
    @JsonProperty(value = JS_PARENT_ID)
    private String parentId;

    /**
     * The order id is text in a text column. Sorting by ORDER_ID compares strings, so "10" comes
     * before "9" unless it is converted to a number.
     */
    @DatabaseField(columnName = ORDER_ID)
    @JsonProperty(value = JS_ORDER_ID)
    private String orderId;

    /**
     * The icon URL is stored exactly as received; no check or encoding is applied.
     */
    @DatabaseField(columnName = ICON_URL)
    @JsonProperty(value = JS_ICON_URL)
    private String iconUrl;

    @DatabaseField(columnName = SHORT_NAME)
    @JsonProperty(value = JS_SHORT_NAME)
    private String shortName;

    @DatabaseField(columnName = MAKRED)
    private boolean marked;

    public String getModId() {
        return modId;
    }

    public void setModId(String modId) {
        this.modId = modId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDispName() {
        return dispName;
    }

    public void setDispName(String dispName) {
        this.dispName = dispName;
    }

    public String getModAccess() {
        return modAccess;
    }

    public void setModAccess(String modAccess) {
        this.modAccess = modAccess;
    }

    public String getModLevel() {
        return modLevel;
    }

    public void setModLevel(String modLevel) {
        this.modLevel = modLevel;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

}
