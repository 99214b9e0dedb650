/*
 * Maps one fan-motor category row of table "fm" for ORMLite and the matching JSON object for
 * Jackson, so a single instance can be parsed from JSON and then stored. The values collection
 * links it to FanMotorModelEntity rows, whose foreign _fm_id field points back here. ORMLite fills
 * that collection when the entity is read from the database, while Jackson fills it from the
 * "model-list" array.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = "fm")
public class FanMotorEntity extends BaseEntity implements FanMotorColumns {
    @DatabaseField(columnName = "fm_id")
    @JsonProperty("id")
    private long fmId;

    @DatabaseField(columnName = "fm_name")
    @JsonProperty("name")
    private String name;

    @DatabaseField(columnName = "fm_order_id")
    @JsonProperty("order-id")
    private String orderId;

    @DatabaseField(columnName = "fm_level_id")
    @JsonProperty("level-id")
    private String levelId;

    @DatabaseField(columnName = "fm_parent_id")
    @JsonProperty("parent-category-id")
    private String parentId;

    /**
     * No JSON key or accessor is declared for the country code, so in the code shown it only
     * travels through the database column.
     */
    @DatabaseField(columnName = "fm_cntry_iso")
    private String cntryIso;

    /**
     * With ORMLite's default non-eager setting, a collection loaded from the database queries the
     * fmm table when it is iterated, so a connection must still be open then. When the object
     * comes from JSON, this is the plain collection Jackson built, and parsing does not set each
     * child's fanResistMotor back-reference.
     */
    @ForeignCollectionField
    @JsonProperty("model-list")
    private Collection<FanMotorModelEntity> values;

    public FanMotorEntity() {
    }

    /**
     * Delegates to the no-argument constructor that ORMLite and Jackson use for reflective
     * creation, then sets only the name; every other field keeps its default of 0 or null.
     */
    public FanMotorEntity(String name) {
        this();

        setName(name);
    }

    public long getFrmId() {
        return fmId;
    }

    public void setFrmId(long fmId) {
        this.fmId = fmId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public Collection<FanMotorModelEntity> getValues() {
        return values;
    }

    public void setValues(Collection<FanMotorModelEntity> values) {
        this.values = values;
    }
}
