/*
 * Records one permission entry per module in the "modp" table. Each entry holds the module id, a
 * status text and a request date text. The module id is read from the JSON key "module_id", the
 * same key that ModuleEntity uses. Here, though, it is held as a long, while ModuleEntity keeps
 * its id as a String.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = ModulePermissionEntity.TABLE_NAME)
public class ModulePermissionEntity extends BaseEntity {

    private static final String PREFIX = "mdp_";

    public static final String TABLE_NAME = "modp";

    public static final String MOD_ID = PREFIX + "mod_id";

    public static final String JS_MOD_ID = "module_id";

    public static final String STATUS = PREFIX + "status";

    public static final String JS_STATUS = "status";

    public static final String REQ_DATE = PREFIX + "req_date";

    public static final String JS_REQ_DATE = "request_date";

    /**
     * Because this is a primitive long, a missing "module_id" leaves 0, and a join against
     * ModuleEntity's text id needs a conversion.
     */
    @DatabaseField(columnName = MOD_ID)
    @JsonProperty(value = JS_MOD_ID)
    private long modId;

    /**
     * The status is kept as free text, and no allowed values are enforced here.
     */
    @DatabaseField(columnName = STATUS)
    @JsonProperty(value = JS_STATUS)
    private String status;

    /**
     * The request date stays the raw text sent under "request_date".
     */
    @DatabaseField(columnName = REQ_DATE)
    @JsonProperty(value = JS_REQ_DATE)
    private String reqDate;

    public long getModId() {
        return modId;
    }

    public void setModId(long modId) {
        this.modId = modId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReqDate() {
        return reqDate;
    }

    public void setReqDate(String reqDate) {
        this.reqDate = reqDate;
    }

}
