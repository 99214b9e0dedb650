/*
 * Maps one module setting to the setting table and to JSON, holding the module name, display name,
 * access value and order id, all as text. Its JSON keys use underscores, e.g. module_access. Its
 * column names come from the sett_ prefix, e.g. sett_access.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = SettingEntity.TABLE_NAME)
public class SettingEntity extends BaseEntity {

    /**
     * Prefix of each column names.
     */
    private static final String PREFIX = "sett_";

    public static final String TABLE_NAME = "setting";

    public static final String NAME = PREFIX + "name";

    public static final String DISPLAY_NAME = PREFIX + "disp_name";

    /**
     * The access value is stored as given; this class does not interpret it, so "1" or "true" both
     * stay plain Strings.
     */
    public static final String ACCESS = PREFIX + "access";

    /**
     * The order id is text, so SQL ordering on it is textual: "10" sorts before "9".
     */
    public static final String ORDER_ID = PREFIX + "order_id";

    public static final String JS_NAME = "module_name";

    public static final String JS_DISPLAY_NAME = "module_display_name";

    public static final String JS_ACCESS = "module_access";

    /**
     * Matches the column suffix, but the column itself carries the prefix and becomes
     * "sett_order_id".
     */
    public static final String JS_ORDER_ID = "order_id";

    /**
     * Refer to {@link #getName()} and {@link #setName(String)}.
     */
    @DatabaseField(columnName = NAME)
    @JsonProperty(JS_NAME)
    private String name;

    /**
     * Refer to {@link #getDispName()} and {@link #setDispName(String)}.
     */
    @DatabaseField(columnName = DISPLAY_NAME)
    @JsonProperty(JS_DISPLAY_NAME)
    private String dispName;

    /**
     * Refer to {@link #getModAccess()} and {@link #setModAccess(String)}.
     */
    @DatabaseField(columnName = ACCESS)
    @JsonProperty(JS_ACCESS)
    private String modAccess;

    /**
     * Refer to {@link #getOrderId()} and {@link #setOrderId(String)}.
     */
    @DatabaseField(columnName = ORDER_ID)
    @JsonProperty(JS_ORDER_ID)
    private String orderId;

    /**
     * DAO constructor.
     */
    public SettingEntity() {
    }// Constructor.

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getDispName() {
        return dispName;
    }

    public void setDispName(final String dispName) {
        this.dispName = dispName;
    }

    /**
     * Returns null when the JSON lacked module_access and no row was loaded.
     */
    public String getModAccess() {
        return modAccess;
    }

    public void setModAccess(final String modAccess) {
        this.modAccess = modAccess;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(final String orderId) {
        this.orderId = orderId;
    }

}// Class.
