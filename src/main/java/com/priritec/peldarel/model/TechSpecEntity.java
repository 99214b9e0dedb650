/*
 * A persisted, JSON-mapped node of the tech_spec table that holds a name, order, level and parent
 * id. It also holds one ORMLite foreign collection per unit category: capacity, pipe sizes,
 * dimensions, gas charge, airflow, piping lengths, heating and sensible capacity, HP/LP, and
 * cooling and heating operating ranges. Jackson reads each collection from the JSON key in the
 * matching JS_ constant. ORMLite loads each collection from its child table.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

import org.codehaus.jackson.annotate.JsonProperty;

@DatabaseTable(tableName = TechSpecEntity.TABLE_NAME)
public class TechSpecEntity extends BaseEntity {

	/**
	 * PREFIX is private, unlike the other constants, so other classes can use the finished column
	 * names but cannot build new names from the prefix.
	 */
	private static final String PREFIX = "ts_";

	public static final String TABLE_NAME = "tech_spec";

	/**
	 * Each column name is PREFIX plus a suffix; for example, COL_TS_ID is "ts_id".
	 */
	public static final String COL_TS_ID = PREFIX + "id";

	public static final String COL_ORDER_ID = PREFIX + "order_id";

	public static final String COL_LEVEL_ID = PREFIX + "level_id";

	public static final String COL_PARENT_ID = PREFIX + "parent_id";

	public static final String COL_NAME = PREFIX + "name";

	public static final String COL_HPLP = PREFIX + "pipe_size_hplp_units";

	public static final String COL_PIPE_GAS = PREFIX + "pipe_size_gas_units";

	public static final String COL_PIPE_LIQUID = PREFIX
			+ "pipe_size_liquid_units";

	public static final String COL_OTHERS_GAS = PREFIX + "others_gas_charge_units";

	public static final String COL_AIRFLOW = PREFIX + "others_airflow_rate_units";

	/**
	 * These names spell the word "pipping", and so do the matching JS_ keys; the stored and parsed
	 * strings must keep that spelling exactly to match.
	 */
	public static final String COL_PIPING_LEN_MAX_LEN = PREFIX + "pipping_length_max_length_units";

	public static final String COL_PIPING_LEN_MAX_HEIGHT = PREFIX
			+ "pipping_length_max_height_units";

	public static final String COL_PIPING_LEN_EQUI_LEN = PREFIX + "pipping_length_equi_length_units";

	public static final String COL_PIPING_LEN_ONE_ROOM = PREFIX + "pipping_length_for_one_room_units";

	public static final String COL_HEATING_CAP = PREFIX + "heating_capacity_units";

	public static final String COL_SNEISBLE_CAP = PREFIX + "sensible_capacity_units";

	public static final String COL_CAPACITY_UNITS = PREFIX + "capacity_units";

	public static final String COL_OP_HEATING = PREFIX + "operational_range_heating_units";

	public static final String COL_OP_COOLING = PREFIX
			+ "operational_range_cooling_units";

	public static final String COL_DIMEN_UNITS = PREFIX + "dimension_units";

	public static final String COL_PIPE_THICKNESS_UNITS = PREFIX + "pipe_thickness_units";

	public static final String COL_CHILD_CNT = PREFIX + "child_cnt";

	/**
	 * The JSON keys use dashes where the column names use underscores, as in "level-id" against
	 * ts_level_id. JS_PARENT_ID differs further: the key "parent-category-id" maps to
	 * ts_parent_id.
	 */
	public static final String JS_ID = "id";

	public static final String JS_LEVEL_ID = "level-id";

	public static final String JS_ORDER_ID = "order-id";

	public static final String JS_PARENT_ID = "parent-category-id";

	public static final String JS_NAME = "name";

	public static final String JS_HPLP = "pipe-size-hplp-units";

	public static final String JS_PIPE_GAS = "pipe-size-gas-units";

	public static final String JS_PIPE_LIQUID = "pipe-size-liquid-units";

	public static final String JS_OTHERS_GAS = "others-gas-charge-units";

	public static final String JS_OTHER_AIRFLOW = "others-airflow-rate-units";

	public static final String JS_PIPING_LEN_MAX_LEN = "pipping-length-max-length-units";

	public static final String JS_PIPING_LEN_MAX_HEIGHT = "pipping-length-max-height-units";

	public static final String JS_PIPING_LEN_EQUI_LEN = "pipping-length-equi-length-units";

	public static final String JS_PIPING_LEN_ONE_ROOM = "pipping-length-for-one-room-units";

	public static final String JS_HEATING_CAP = "heating-capacity-units";

	public static final String JS_SENSIBLE_CAP = "sensible-capacity-units";

	public static final String JS_CAPACITY_UNITS = "capacity-units";

	public static final String JS_OP_HEATING = "operational-range-heating-units";

	public static final String JS_OP_COOLING = "operational-range-cooling-units";

	public static final String JS_DIMEN_UNITS = "dimension-units";

	public static final String JS_PIPE_THICKNESS_UNITS = "pipe-thickness-units";

	/**
	 * This is the only JS_ key without a matching COL_ constant, because the model list is a
	 * foreign collection and has no column of its own.
	 */
	public static final String JS_MODEL_LIST = "model-list";


	/**
	 * The ids are Strings, so a query that orders by orderId or levelId compares text; for
	 * example, "10" sorts before "9".
	 */
	@DatabaseField(columnName = COL_TS_ID)
	@JsonProperty(value = JS_ID)
	private String tsId;

	@DatabaseField(columnName = COL_ORDER_ID)
	@JsonProperty(value = JS_ORDER_ID)
	private String orderId;

	@DatabaseField(columnName = COL_LEVEL_ID)
	@JsonProperty(value = JS_LEVEL_ID)
	private String levelId;

	@DatabaseField(columnName = COL_PARENT_ID)
	@JsonProperty(value = JS_PARENT_ID)
	private String parentId;

	@DatabaseField(columnName = COL_NAME)
	@JsonProperty(value = JS_NAME)
	private String name;

	/**
	 * ORMLite fills each ForeignCollectionField from the child rows whose foreign column points
	 * back at this entity. For that lookup to work, each child class needs a foreign field of type
	 * TechSpecEntity.
	 */
	@ForeignCollectionField
	@JsonProperty(value = JS_MODEL_LIST)
	private Collection<TechSpecModelEntity> techSpecModels;

	/**
	 * Jackson fills these collections from the JSON arrays under each key, writing the fields
	 * directly when no setter exists.
	 */
	@ForeignCollectionField
	@JsonProperty(value = JS_CAPACITY_UNITS)
	private Collection<TsCapacityUnitEntity> tsCapUnits;

	@ForeignCollectionField
	@JsonProperty(value = JS_PIPE_LIQUID)
	private Collection<TsPipeLiquidUnitEntity> tsPipeSizeLiquid;

	@ForeignCollectionField
	@JsonProperty(value = JS_PIPE_GAS)
	private Collection<TsPipeGasUnitEntity> tsPipeSizeGas;

	@ForeignCollectionField
	@JsonProperty(value = JS_DIMEN_UNITS)
	private Collection<TsDimenEntity> tsDimen;

	@ForeignCollectionField
	@JsonProperty(value = JS_OTHERS_GAS)
	private Collection<TsOtherGasChargeUnitEntity> tsOtherGas;

	@ForeignCollectionField
	@JsonProperty(value = JS_OTHER_AIRFLOW)
	private Collection<TsAirflowRateEntity> tsOtherAirFlow;

	@ForeignCollectionField
	@JsonProperty(value = JS_PIPING_LEN_ONE_ROOM)
	private Collection<TsOneRoomEntity> tsPipingLenOneRoom;

	@ForeignCollectionField
	@JsonProperty(value = JS_PIPING_LEN_EQUI_LEN)
	private Collection<TsPipingLengthEquivEntity> tsPipingEquivLen;

	@ForeignCollectionField
	@JsonProperty(value = JS_HEATING_CAP)
	private Collection<TsHeatingCapUnitEntity> tsHeatingCap;

	@ForeignCollectionField
	@JsonProperty(value = JS_SENSIBLE_CAP)
	private Collection<TsSensibleCapEntity> tsSensibleCap;

	@ForeignCollectionField
	@JsonProperty(value = JS_HPLP)
	private Collection<TsHplpEntity> tsHplpUnit;

	@ForeignCollectionField
	@JsonProperty(value = JS_OP_COOLING)
	private Collection<TsOpCoolingEntity> tsCoolingUnit;

	@ForeignCollectionField
	@JsonProperty(value = JS_OP_HEATING)
	private Collection<TsOpHeatingEntity> tsHeatingUnit;

	@ForeignCollectionField
	@JsonProperty(value = JS_PIPING_LEN_MAX_LEN)
	private Collection<TsPipingMaxLengthEntity> tsPipingMaxLen;

	

	@ForeignCollectionField
	@JsonProperty(value = JS_PIPING_LEN_MAX_HEIGHT)
	private Collection<TsPipingMaxHeightEntity> tsPipingMaxHeight;

	/**
	 * This no-argument constructor is required by ORMLite and Jackson; every field stays null
	 * until one of them loads it.
	 */
	public TechSpecEntity() {

	}
	/**
	 * Sets only the name; every id and collection stays null.
	 */
	public TechSpecEntity(String name) {
		setName(name);
	}
	public String getTsId() {
		return tsId;
	}

	public void setTsId(String tsId) {
		this.tsId = tsId;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * In ORMLite, ForeignCollectionField is lazy by default, so each iteration over a loaded
	 * collection runs a database query.
	 */
	public Collection<TechSpecModelEntity> getTechSpecModels() {
		return techSpecModels;
	}

	public Collection<TsCapacityUnitEntity> getTsCapUnits() {
		return tsCapUnits;
	}

	/**
	 * The collection passed in replaces the one ORMLite injected. A plain Java collection does not
	 * insert added items into the child table, as ORMLite's ForeignCollection.add does.
	 */
	public void setTsCapUnits(Collection<TsCapacityUnitEntity> tsCapUnits) {
		this.tsCapUnits = tsCapUnits;
	}

	public Collection<TsPipeLiquidUnitEntity> getTsPipeSizeLiquid() {
		return tsPipeSizeLiquid;
	}

	public Collection<TsPipeGasUnitEntity> getTsPipeSizeGas() {
		return tsPipeSizeGas;
	}

	public Collection<TsDimenEntity> getTsDimen() {
		return tsDimen;
	}

	public Collection<TsOtherGasChargeUnitEntity> getTsOtherGas() {
		return tsOtherGas;
	}

	public Collection<TsAirflowRateEntity> getTsOtherAirFlow() {
		return tsOtherAirFlow;
	}

	public Collection<TsPipingMaxLengthEntity> getTsPipingMaxLen() {
		return tsPipingMaxLen;
	}

	
	

	public Collection<TsOneRoomEntity> getTsPipingLenOneRoom() {
		return tsPipingLenOneRoom;
	}

	public Collection<TsPipingLengthEquivEntity> getTsPipingEquivLen() {
		return tsPipingEquivLen;
	}

	public Collection<TsHeatingCapUnitEntity> getTsHeatingCap() {
		return tsHeatingCap;
	}

	public Collection<TsSensibleCapEntity> getTsSensibleCap() {
		return tsSensibleCap;
	}

	

	public Collection<TsHplpEntity> getTsHplpUnit() {
		return tsHplpUnit;
	}

	/**
	 * Returns the operating-range cooling units, read from "operational-range-cooling-units"; this
	 * is separate from the capacity collections.
	 */
	public Collection<TsOpCoolingEntity> getTsCoolingUnit() {
		return tsCoolingUnit;
	}

	public Collection<TsOpHeatingEntity> getTsHeatingUnit() {
		return tsHeatingUnit;
	}

	public Collection<TsPipingMaxHeightEntity> getTsPipingMaxHeight() {
		return tsPipingMaxHeight;
	}

	/**
	 * Same replacement rule as setTsCapUnits: a plain collection set here no longer writes added
	 * rows through ORMLite.
	 */
	public void setTsPipingMaxHeight(
			Collection<TsPipingMaxHeightEntity> tsPipingMaxHeight) {
		this.tsPipingMaxHeight = tsPipingMaxHeight;
	}

	

	

}
