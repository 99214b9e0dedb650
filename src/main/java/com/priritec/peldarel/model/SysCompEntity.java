/*
 * Maps one SysComp record to the sys_comp table and, for most fields, to JSON, taking every name
 * from SysCompColumns. Id, order, level and parent carry @JsonProperty, while name and country
 * code have none. The model list is an ORMLite foreign collection of SysCompModelEntity, reachable
 * only through getSysCompModels.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = SysCompEntity.TABLE_NAME)
public class SysCompEntity extends BaseEntity implements SysCompColumns {

    /**
     * Refer to {@link #getScId()}
     * and {@link #setScId(long)}.
     */
    @DatabaseField(columnName = SC_ID)
    @JsonProperty(JS_CAT_ID)
    private long scId;

    /**
     * Refer to {@link #getOrderId()}
     * and {@link #setOrderId(String)}.
     */
    @DatabaseField(columnName = ORDER_ID)
    @JsonProperty(JS_ORDER_ID)
    private String orderId;

    /**
     * Refer to {@link #getLevelId()}
     * and {@link #setLevelId(String)}.
     */
    @DatabaseField(columnName = LEVEL_ID)
    @JsonProperty(JS_LEVEL_ID)
    private String levelId;

    /**
     * Refer to {@link #getParentId()}
     * and {@link #setParentId(String)}.
     */
    @DatabaseField(columnName = PARENT_ID)
    @JsonProperty(JS_PARENT_ID)
    private String parentId;

    /**
     * Refer to {@link #getName()}
     * and {@link #setName(String)}.
     */
    @DatabaseField(columnName = NAME)
    private String name;

    /**
     * Refer to {@link #getCountryISO()}
     * and {@link #setCountryISO(String)}.
     */
    @DatabaseField(columnName = CNTRY_ISO)
    private String cntryIso;

    /**
     * Refer to {@link #getSysCompModels()}.
     */
    @ForeignCollectionField
    @JsonProperty(JS_MODEL_LIST)
    private Collection<SysCompModelEntity> sysCompModels;

    /**
     * DAO constructor.
     */
    public SysCompEntity() {
        super();
    }

    public SysCompEntity(String name) {
        // Runs the no-argument constructor first, so its setup happens before the name is set.
        this();
        setName(name);
    }

    public long getScId() {
        return scId;
    }

    public void setScId(final long scId) {
        this.scId = scId;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(final String orderId) {
        this.orderId = orderId;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(final String levelId) {
        this.levelId = levelId;
    }

    /**
     * The parent id is text while scId is a long, so matching a parent to its scId needs a
     * conversion, e.g. "5" against 5.
     */
    public String getParentId() {
        return parentId;
    }

    public void setParentId(final String parentId) {
        this.parentId = parentId;
    }

    public String getCountryISO() {
        return cntryIso;
    }

    public void setCountryISO(final String cntryIso) {
        this.cntryIso = cntryIso;
    }

    /**
     * There is no setter: ORMLite fills this on query and Jackson fills it from "model-list"
     * through the annotated field; it is null on a new object that got neither.
     */
    public Collection<SysCompModelEntity> getSysCompModels() {
        return sysCompModels;
    }

}// Class.
