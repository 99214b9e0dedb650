/*
 * Maps one model row of a technical specification both to an ORMLite table and to Jackson JSON, so
 * the same object can be read from a JSON payload and persisted, or loaded from the database and
 * serialized. Each property is declared as a pair of string constants, a JSON key and a column
 * name, and the field annotations refer to those constants. Renaming a constant therefore moves
 * the key or column without touching the field. Every value except the parent link is held as a
 * String, so numbers and units pass through this class unparsed, and paired unit fields such as
 * millimetre and inch values are set independently. The parent TechSpecEntity is linked through a
 * foreign column that ORMLite refreshes when a row is loaded.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The table name comes from TABLE_NAME so other code can refer to the same string instead of
 * repeating it. ORMLite builds instances of this class from rows through the no-argument
 * constructor below.
 */
@DatabaseTable(tableName = TechSpecModelEntity.TABLE_NAME)
public class TechSpecModelEntity extends BaseEntity {

    public static final String TABLE_NAME = "tech_spec_model";

    /**
     * Prepended to most column names, so NAME resolves to "tsm_name" and TSM_ID to "tsm_id".
     * Constants that skip it, such as _TS_ID and the OP_RANGE_* names, are used exactly as
     * written.
     */
    private static final String PREFIX = "tsm_";

    /**
     * Column for tsmId. The field is mapped as an ordinary column with no id or generatedId
     * attribute, so its value is only what a setter, the JSON "id" key or a loaded row supplies.
     */
    public static final String TSM_ID = PREFIX + "id";

    public static final String NAME = PREFIX +  "name";

    /**
     * Foreign-key column that holds the parent TechSpecEntity's id for each model row; unlike most
     * columns here it carries no tsm_ prefix.
     */
    public static final String _TS_ID = "_ts_id";

    public static final String CNTRY_ISO = PREFIX +  "cntry_iso";

    /**
     * MODEL_TYPE_OUTDDOR and MODEL_TYPE_INDDOR are char values while modelType is a String.
     * Comparing them needs a conversion such as
     * String.valueOf(MODEL_TYPE_OUTDDOR).equals(getModelType()), because equals between a String
     * and a boxed Character is always false.
     */
    public static final char MODEL_TYPE_OUTDDOR = 'O';

    public static final char MODEL_TYPE_INDDOR = 'I';

    public static final String MODEL_TYPE = PREFIX +  "model_type";

    /**
     * From here on each JS_ constant is the JSON key and the constant next to it is the column for
     * the same field. Dimension comes in three forms, a plain one plus mm and inch, each held in
     * its own column with no conversion between them.
     */
    public static final String JS_DIMEN = "dimension";

    public static final String DIMEN = PREFIX +  "dimen";

    public static final String JS_DIMEN_MM = "dimension-mm";

    public static final String DIMEN_MM = PREFIX +  "dimen_mm";

    public static final String JS_DIMEN_INCH = "dimension-inch";

    public static final String DIMEN_INCH = PREFIX +  "dimen_in";

    /**
     * Weight is stored as text under tsm_weight; nothing in this class records or checks its unit.
     */
    public static final String JS_WEIGHT = "weight";

    public static final String WEIGHT = PREFIX +  "weight";

    public static final String TAG = PREFIX +  "tag";

    /**
     * The column is built from the JSON key, giving "tsm_air_flow_rate_formula". Editing
     * JS_AIR_FLOW_RATE_FORMULA therefore renames the column too, and an existing table would need
     * the matching schema change.
     */
    public static final String JS_AIR_FLOW_RATE_FORMULA = "air_flow_rate_formula";

    public static final String AIR_FLOW_RATE_FORMULA = PREFIX + JS_AIR_FLOW_RATE_FORMULA;

    /**
     * The JSON key "id" feeds tsmId, whose column is tsm_id, so the identifier keeps different
     * names on the two sides.
     */
    public static final String JS_ID = "id";

    public static final String JS_NAME = "name";

    public static final String JS_TAG = "tag";

    public static final String JS_EQUIP_TYPE = "equipment_type";

    public static final String EQUIP_TYPE = PREFIX + "equip_type";

    public static final String JS_EFF_RATING = "efficiency_rating";

    public static final String EFF_RATING = PREFIX + "eff_rating";

    /**
     * These two pairs map the capInKw and capInBtuPhr fields. The mapping only depends on the
     * string values, "capacity-in-kw" to tsm_cap_in_kw and "capacity-in-btuphr" to
     * tsm_cap_in_btuphr.
     */
    public static final String JS_CAPACITY_IN_KW = "capacity-in-kw";

    public static final String CAPACITY_IN_KW = PREFIX + "cap_in_kw";

    public static final String JS_CAPACITY_IN_BTHPHR = "capacity-in-btuphr";

    public static final String CAPACITY_IN_BTUPHR = PREFIX + "cap_in_btuphr";

    public static final String JS_SENSIBLE_CAP_KW = "sensible-capacity-kw";

    public static final String SENSIBLE_CAPACITY_KW = PREFIX + "sensible_capacity_kw";

    public static final String JS_SENSIBLE_CAP_BTUHR = "sensible-capacity-btuhr";

    public static final String SENSIBLE_CAPACITY_BTUHR = PREFIX + "sensible_capacity_btuhr";

    public static final String JS_HEATING_CAP_KW = "heating-capacity-kw";

    public static final String HEATING_CAPACITY_KW = PREFIX + "heating_capacity_kw";

    public static final String JS_HEATING_CAP_BTUHR = "heating-capacity-btuhr";

    public static final String HEATING_CAPACITY_BTUHR = PREFIX + "heating_capacity_btuhr";

    public static final String JS_CAPACITY_KW = "capacity-kw";

    public static final String CAPACITY_KW = PREFIX + "cap_kw";

    /**
     * Used by capBtuHr, which is a separate field from capInBtuPhr. The two map to tsm_cap_btuhr
     * and tsm_cap_in_btuphr and are never synchronized.
     */
    public static final String JS_CAPACITY_BTUHR = "capacity-btuhr";

    public static final String CAPACITY_BTUHR = PREFIX + "cap_btuhr";

    public static final String JS_CAPACITY_HP = "capacity-hp";

    public static final String CAPACITY_HP = PREFIX + "cap_hp";

    public static final String COP_17 = PREFIX + "cop_17";

    public static final String JS_COP_17 = "cop-17";

    /**
     * effNonDucted maps through this constant to the column value "tsm_err_non_ducted", and
     * through JS_ERR_NON_DUCTED to the key "eer-non-ducted"; match the schema by these values
     * rather than by the constant names.
     */
    public static final String EER_NON_DUCTED = PREFIX + "err_non_ducted";

    public static final String JS_ERR_NON_DUCTED = "eer-non-ducted";

    public static final String JS_IEER_NON_DUCTED = "ieer-non-ducted";

    public static final String IEER_NON_DUCTED = PREFIX + "ieer_non_ducted";

    public static final String JS_COP_NON_DUCTED = "cop-non-ducted";

    /**
     * COP_NON_CONDUCTED resolves to "tsm_cop_non_ducted" and is the column for copNonDucted.
     */
    public static final String COP_NON_CONDUCTED = PREFIX + "cop_non_ducted";

    public static final String JS_POWER_SUPPLY = "power-supply";

    public static final String POWER_SUPPLY = PREFIX + "pow_supply";

    public static final String JS_SEER = "seer";

    public static final String SEER = PREFIX + "seer";

    public static final String JS_HSPF = "hspf";

    public static final String HSPF = PREFIX + "hspf";

    /**
     * extStaticPressure is mapped to this key and to ESP_H2O, whose value is
     * "tsm_external_static_press".
     */
    public static final String JS_EXT_STATIC_PRESSURE = "external-static-pressure";

    public static final String ESP_H2O = PREFIX + "external_static_press";

    public static final String JS_SOUND_LEVEL = "sound-level";

    public static final String SOUND_LEVEL = PREFIX + "sound_level";

    public static final String JS_MCA_SIZE = "mca-size";

    public static final String MCA_SIZE = PREFIX + "mca_size";

    public static final String JS_MOP = "mop";

    public static final String MOP = PREFIX + "mop";

    /**
     * Each of these three columns is built from its JSON key, so key and column change together.
     * ADD_GAS_PIPE_METER, for example, resolves to "tsm_additional_gas_add_pre_meter" and backs
     * addGasAddMeter.
     */
    public static final String JS_ADD_GAS_PRE_CHARGE = "additional_gas_pre_charge";

    public static final String ADD_GAS_PRE_CHARGE = PREFIX + JS_ADD_GAS_PRE_CHARGE;
    public static final String JS_ADD_GAS_PIPE_LEN = "additional_gas_for_pipping_length";

    public static final String ADD_GAS_PIPE_LEN = PREFIX + JS_ADD_GAS_PIPE_LEN;

    public static final String JS_ADD_GAS_ADD_PRE_METER = "additional_gas_add_pre_meter";

    public static final String ADD_GAS_PIPE_METER = PREFIX + JS_ADD_GAS_ADD_PRE_METER;

    /**
     * The thickness values land in the fields otherPipeThicknessInch and otherPipeThicknessCm,
     * whose names differ from these constants.
     */
    public static final String JS_PIPE_THICKNESS_IN = "pipe-thickness-in";

    public static final String PIPE_THICKNESS_IN = PREFIX + "pipe_thickness_in";

    public static final String JS_PIPE_THICKNESS_CM = "pipe-thickness-cm";

    public static final String PIPE_THICKNESS_CM = PREFIX + "pipe_thickness_cm";

    public static final String JS_GAS_TYPE = "gas-type";

    public static final String GAS_TYPE = PREFIX + "gas_type";

    public static final String JS_PUMP_HEAD = "pump_head";

    public static final String PUMP_HEAD = PREFIX + "pump_head";

    /**
     * Liquid and gas pipe sizes each have a plain value plus inch and mm variants, stored in six
     * separate columns that are set independently.
     */
    public static final String JS_PIPE_SIZE_LIQUID = "pipe-size-liquid";

    public static final String PIPE_SIZE_LIQUID = PREFIX + "pipe_size_liquid";

    public static final String JS_PIPE_SIZE_LIQUID_INCH = "pipe-size-liquid-inch";

    public static final String PIPE_SIZE_LIQUID_INCH = PREFIX + "pipe_size_liquid_inch";

    public static final String JS_PIPE_SIZE_LIQUID_MM = "pipe-size-liquid-mm";

    public static final String PIPE_SIZE_LIQUID_MM = PREFIX + "pipe_size_liquid_mm";

    public static final String JS_PIPE_SIZE_GAS = "pipe-size-gas";

    public static final String PIPE_SIZE_GAS = PREFIX + "pipe_size_gas";

    public static final String JS_PIPE_SIZE_GAS_INCH = "pipe-size-gas-inch";

    public static final String PIPE_SIZE_GAS_INCH = PREFIX + "pipe_size_gas_inch";

    public static final String JS_PIPE_SIZE_GAS_MM = "pipe-size-gas-mm";

    public static final String PIPE_SIZE_GAS_MM = PREFIX + "pipe_size_gas_mm";

    /**
     * Pairs with the MODEL_TYPE column declared earlier; both map the modelType field.
     */
    public static final String JS_MODEL_TYPE = "model-type";

    public static final String JS_COMPRESSOR_MOTOR_OUTPUT = "compressor_motor_output";

    public static final String COMPRESSOR_MOTOR_OUTPUT = PREFIX + "compressor_motor_output";

    /**
     * The JSON key has to match the incoming text exactly, spelling included, or compessorStd
     * stays null on deserialization.
     */
    public static final String JS_COMPRESSOR_STD = "compresor-standard";

    public static final String COMPRESSOR_STD = PREFIX + "compressor_std";

    public static final String JS_COMPRESSOR_INVERT = "compressor-inverter";

    public static final String COMPRESSOR_INVERT = PREFIX + "compressor_invert";

    /**
     * Both condenser-fan columns are built from their JSON keys, "tsm_condencer_fan_motor_fla" and
     * "tsm_condencer_fan_motor_output", and back condencerGla and condencerMotor.
     */
    public static final String JS_CONDENCER_FAN_MOTOR_FLA = "condencer_fan_motor_fla";

    public static final String CONDENCER_FAN_MOTOR_FLA = PREFIX + JS_CONDENCER_FAN_MOTOR_FLA;

    public static final String JS_CONDENCER_FAN_MOTOR_OUTPUT = "condencer_fan_motor_output";

    public static final String CONDENCER_FAN_MOTOR_OUTPUT = PREFIX + JS_CONDENCER_FAN_MOTOR_OUTPUT;

    public static final String JS_OTHERS_RUNNING_CURRENT = "others-running-current";

    public static final String OTHER_RUNNING_CURRENT = PREFIX + "others_running_current";

    public static final String JS_OTHERS_MCB_SIZE = "others-mcb-size";

    public static final String OTHER_MCB_SIZE = PREFIX + "others_mcb_size";

    /**
     * Airflow rate is held as a plain value plus cfh and cmh variants in otherAirflowRate,
     * otherAirflowRateCfh and otherAirflowRateCmh.
     */
    public static final String JS_OTHERS_AIRFLOW_RATE = "others-airflow-rate";

    public static final String OTHER_AIRFLOW_RATE = PREFIX + "others_airflow_rate";

    public static final String JS_OTHERS_AIRFLOW_RATE_CFM = "others-airflow-rate-cfm";

    public static final String OTHER_AIRFLOW_RATE_CFM = PREFIX + "others_airflow_rate_cfm";

    public static final String JS_OTHERS_AIRFLOW_RATE_CFH = "others-airflow-rate-cfh";

    public static final String OTHER_AIRFLOW_RATE_CFH = PREFIX + "others_airflow_rate_cfh";

    public static final String JS_OTHERS_AIRFLOW_RATE_CMH = "others-airflow-rate-cmh";

    public static final String OTHER_AIRFLOW_RATE_CMH = PREFIX + "others_airflow_rate_cmh";

    /**
     * Gas charge has a plain value plus g, kg and lbs variants. Each goes to its own
     * tsm_other_gas_charge* column, and setting one never changes the others.
     */
    public static final String JS_OTHERS_GAS_CHARGE = "others-gas-charge";

    public static final String OTHER_REFRI_CHARGE = PREFIX + "other_gas_charge";

    public static final String JS_OTHERS_GAS_CHARGE_G = "others-gas-charge-g";

    public static final String OTHER_REFRI_CHARGE_G = PREFIX + "other_gas_charge_g";

    public static final String JS_OTHERS_GAS_CHARGE_KG = "others-gas-charge-kg";

    public static final String OTHER_REFRI_CHARGE_KG = PREFIX + "other_gas_charge_kg";

    public static final String JS_OTHERS_GAS_CHARGE_LBS = "others-gas-charge-lbs";

    public static final String OTHER_REFRI_CHARGE_LBS = PREFIX + "other_gas_charge_lbs";

    /**
     * Piping lengths cover a pdf value, a per-room length, a maximum height, a maximum length and
     * an equivalent length. All but the pdf value come as a plain value plus metre and foot
     * variants.
     */
    public static final String JS_PIPE_LEN_PDF = "pipping-length-pdf";

    public static final String PIPE_LEN_PDF = PREFIX + "pipe_len_pdf";

    public static final String JS_PIPE_LEN_ONE_ROOM = "pipping-length-for-one-room";

    public static final String PIPE_LEN_FOR_ONE_ROOM = PREFIX + "pipe_len_for_one_room";

    public static final String JS_PIPE_LEN_ONE_ROOM_M = "pipping-length-for-one-room-m";

    public static final String PIPE_LEN_FOR_ONE_ROOM_M = PREFIX + "pipe_len_for_one_room_m";

    public static final String JS_PIPE_LEN_ONE_ROOM_FT = "pipping-length-for-one-room-ft";

    public static final String PIPE_LEN_FOR_ONE_ROOM_FT = PREFIX + "pipe_len_for_one_room_ft";

    public static final String JS_PIPE_LEN_MAX_HEIGHT = "pipping-length-max-height";

    public static final String PIPE_LEN_MAX_HEIGHT = PREFIX + "pipe_len_max_height";

    public static final String JS_PIPE_LEN_MAX_HEIGHT_M = "pipping-length-max-height-m";

    public static final String PIPE_LEN_MAX_HEIGHT_M = PREFIX + "pipe_len_max_height_m";

    public static final String JS_PIPE_LEN_MAX_HEIGHT_FT = "pipping-length-max-height-ft";

    public static final String PIPE_LEN_MAX_HEIGHT_FT = PREFIX + "pipe_len_max_height_ft";

    public static final String JS_PIPE_LEN_MAX_LENGTH = "pipping-length-max-length";

    public static final String PIPE_LEN_MAX_LEN = PREFIX + "pipe_len_max_len";

    public static final String JS_PIPE_LEN_MAX_LENGTH_M = "pipping-length-max-length-m";

    public static final String PIPE_LEN_MAX_LEN_M = PREFIX + "pipe_len_max_len_m";

    public static final String JS_PIPE_LEN_MAX_LENGTH_FT = "pipping-length-max-length-ft";

    public static final String PIPE_LEN_MAX_LEN_FT = PREFIX + "pipe_len_max_len_ft";

    public static final String JS_PIPE_LEN_EQUI_LENGTH = "pipping-length-equi-length";

    public static final String PIPE_LEN_EQUI_LEN = PREFIX + "pipe_len_equi_length";

    public static final String JS_PIPE_LEN_EQUI_LENGTH_FT = "pipping-length-equi-length-ft";

    public static final String PIPE_LEN_EQUI_LEN_FT = PREFIX + "pipe_len_equi_length_ft";

    public static final String JS_PIPE_LEN_EQUI_LENGTH_M = "pipping-length-equi-length-m";

    public static final String PIPE_LEN_EQUI_LEN_M = PREFIX + "pipe_len_equi_length_m";

    /**
     * The HPLP pipe size is kept in inch and mm forms, in the fields pipeHpLpInch and pipeHpLpMm.
     */
    public static final String JS_PIPE_SIZE_HPLP_INCH = "pipe-size-hplp-inches";

    public static final String PIPE_SIZE_HPLP_INCH = PREFIX + "pipe_hplp_inch";

    public static final String JS_PIPE_SIZE_HPLP_MM = "pipe-size-hplp-mm";

    public static final String PIPE_SIZE_HPLP_MM = PREFIX + "pipe_hplp_mm";

    /**
     * Only the JSON keys for minimum insulation thickness are declared here; their columns are
     * declared further down with shortened names such as tsm_min_ins_liq_mm.
     */
    public static final String JS_MIN_INSULATION_THICKNESS_LIQUID_MM = "minimum-insulation-thickness-liquid-mm";

    public static final String JS_MIN_INSULATION_THICKNESS_LIQUID_INCH = "minimum-insulation-thickness-liquid-inch";

    public static final String JS_MIN_INSULATION_THICKNESS_GAS_MM = "minimum-insulation-thickness-gas-mm";

    public static final String JS_MIN_INSULATION_THICKNESS_GAS_INCH = "minimum-insulation-thickness-gas-inch";


    /**
     * For the four operating-range properties the column name equals the JSON key, hyphens
     * included and without the tsm_ prefix. Hand-written SQL must quote names such as
     * "operational-range-cooling-oc", since an unquoted hyphen reads as a minus sign.
     */
    public static final String JS_OP_RANGE_COOLING_OC = "operational-range-cooling-oc";

    public static final String OP_RANGE_COOLING_OC = "operational-range-cooling-oc";

    public static final String JS_OP_RANGE_COOLING_OF = "operational-range-cooling-of";

    public static final String OP_RANGE_COOLING_OF = "operational-range-cooling-of";

    public static final String JS_OP_RANGE_HEATING_OC = "operational-range-heating-oc";

    public static final String OP_RANGE_HEATING_OC = "operational-range-heating-oc";

    public static final String JS_OP_RANGE_HEATING_OF = "operational-range-heating-of";

    public static final String OP_RANGE_HEATING_OF = "operational-range-heating-of";

    /**
     * Power phase is stored as text, separately from powerSupply.
     */
    public static final String JS_POWER_PHASE = "power-phase";

    public static final String POWER_PHASE = PREFIX + "power_phase";

    /**
     * These column names pair with the JS_MIN_INSULATION_* keys above to map the four
     * minInsulation* fields.
     */
    public static final String MIN_INSULATION_THICKNESS_LIQUID_MM = PREFIX + "min_ins_liq_mm";

    public static final String MIN_INSULATION_THICKNESS_LIQUID_INCH = PREFIX + "min_ins_liq_inch";

    public static final String MIN_INSULATION_THICKNESS_GAS_MM = PREFIX + "min_ins_gas_mm";

    public static final String MIN_INSULATION_THICKNESS_GAS_INCH = PREFIX + "min_ins_gas_inch";

    /**
     * The IFM watts and amps values are two independent text columns.
     */
    public static final String JS_IFM_WATTS = "ifm_watts";

    public static final String IFM_WATTS = PREFIX + "ifm_watts";

    public static final String JS_IFM_AMPS = "ifm_amps";

    public static final String IFM_AMPS = PREFIX + "ifm_amps";

    /**
     * Left null by both constructors, so it only has a value after setTsmId, a JSON read or a
     * database load.
     */
    @DatabaseField(columnName = TSM_ID)
    @JsonProperty(JS_ID)
    private String tsmId;

    /**
     * Besides the parent link, name is the only property the two-argument constructor fills.
     */
    @DatabaseField(columnName = NAME)
    @JsonProperty(JS_NAME)
    private String name;

    @DatabaseField(columnName = TAG)
    @JsonProperty(JS_TAG)
    private String tag;

    @DatabaseField(columnName = CNTRY_ISO)
    private String cntryIso;

    /**
     * Holds whatever text arrives, with no check against the MODEL_TYPE_* chars. If a caller reads
     * a char with charAt(0), it must first guard against null or an empty string.
     */
    @DatabaseField(columnName = MODEL_TYPE)
    @JsonProperty(JS_MODEL_TYPE)
    private String modelType;

    /**
     * The plain, mm and inch dimension fields are independent strings, and a value written to one
     * is not derived into the others.
     */
    @DatabaseField(columnName = DIMEN)
    @JsonProperty(JS_DIMEN)
    private String dimen;

    @DatabaseField(columnName = DIMEN_MM)
    @JsonProperty(JS_DIMEN_MM)
    private String dimenMm;

    @DatabaseField(columnName = DIMEN_INCH)
    @JsonProperty(JS_DIMEN_INCH)
    private String dimenInch;

    /**
     * These four fields map to the hyphenated, unprefixed operating-range columns, with the column
     * and key names being equal for each.
     */
    @DatabaseField(columnName = OP_RANGE_HEATING_OF)
    @JsonProperty(JS_OP_RANGE_HEATING_OF)
    private String rangeHeatingOf;

    @DatabaseField(columnName = OP_RANGE_HEATING_OC)
    @JsonProperty(JS_OP_RANGE_HEATING_OC)
    private String rangeHeatingOc;

    @DatabaseField(columnName = OP_RANGE_COOLING_OF)
    @JsonProperty(JS_OP_RANGE_COOLING_OF)
    private String rangeCoolingOf;

    @DatabaseField(columnName = OP_RANGE_COOLING_OC)
    @JsonProperty(JS_OP_RANGE_COOLING_OC)
    private String rangeCoolingOc;

    @DatabaseField(columnName = POWER_PHASE)
    @JsonProperty(JS_POWER_PHASE)
    private String powerPhase;

    @DatabaseField(columnName = PIPE_LEN_PDF)
    @JsonProperty(JS_PIPE_LEN_PDF)
    private String pipeLenPdf;

    /**
     * Free text; any unit must be part of the string itself, since no separate unit column exists.
     */
    @DatabaseField(columnName = WEIGHT)
    @JsonProperty(JS_WEIGHT)
    private String weight;

    @DatabaseField(columnName = EQUIP_TYPE)
    @JsonProperty(JS_EQUIP_TYPE)
    private String equipType;

    @DatabaseField(columnName = EFF_RATING)
    @JsonProperty(JS_EFF_RATING)
    private String effRating;

    /**
     * Read and written by two accessor pairs, get/setCapKw and get/setCapInKw, which both touch
     * this one field.
     */
    @DatabaseField(columnName = CAPACITY_IN_KW)
    @JsonProperty(JS_CAPACITY_IN_KW)
    private String capInKw;

    /**
     * Also shared by two accessor pairs, get/setCapBtuPhr and get/setCapInBtuPhr.
     */
    @DatabaseField(columnName = CAPACITY_IN_BTUPHR)
    @JsonProperty(JS_CAPACITY_IN_BTHPHR)
    private String capInBtuPhr;

    @DatabaseField(columnName = SENSIBLE_CAPACITY_KW)
    @JsonProperty(JS_SENSIBLE_CAP_KW)
    private String sensibleCapacityKw;

    @DatabaseField(columnName = SENSIBLE_CAPACITY_BTUHR)
    @JsonProperty(JS_SENSIBLE_CAP_BTUHR)
    private String sensibleCapacityBtuHr;

    @DatabaseField(columnName = HEATING_CAPACITY_KW)
    @JsonProperty(JS_HEATING_CAP_KW)
    private String heatingCapKw;

    @DatabaseField(columnName = HEATING_CAPACITY_BTUHR)
    @JsonProperty(JS_HEATING_CAP_BTUHR)
    private String heatingCapBtuHr;

    /**
     * Separate from capInBtuPhr above, with its own column tsm_cap_btuhr and key "capacity-btuhr".
     */
    @DatabaseField(columnName = CAPACITY_BTUHR)
    @JsonProperty(JS_CAPACITY_BTUHR)
    private String capBtuHr;

    @DatabaseField(columnName = CAPACITY_HP)
    @JsonProperty(JS_CAPACITY_HP)
    private String capHp;

    @DatabaseField(columnName = COP_17)
    @JsonProperty(JS_COP_17)
    private String cop17;

    /**
     * Backed by the column tsm_err_non_ducted and the JSON key "eer-non-ducted".
     */
    @DatabaseField(columnName = EER_NON_DUCTED)
    @JsonProperty(JS_ERR_NON_DUCTED)
    private String effNonDucted;

    @DatabaseField(columnName = IEER_NON_DUCTED)
    @JsonProperty(JS_IEER_NON_DUCTED)
    private String ieerNonDucted;

    @DatabaseField(columnName = COP_NON_CONDUCTED)
    @JsonProperty(JS_COP_NON_DUCTED)
    private String copNonDucted;

    @DatabaseField(columnName = POWER_SUPPLY)
    @JsonProperty(JS_POWER_SUPPLY)
    private String powerSupply;

    @DatabaseField(columnName = SEER)
    @JsonProperty(JS_SEER)
    private String seer;

    @DatabaseField(columnName = HSPF)
    @JsonProperty(JS_HSPF)
    private String hspf;

    @DatabaseField(columnName = ESP_H2O)
    @JsonProperty(JS_EXT_STATIC_PRESSURE)
    private String extStaticPressure;

    @DatabaseField(columnName = SOUND_LEVEL)
    @JsonProperty(JS_SOUND_LEVEL)
    private String soundLevel;

    @DatabaseField(columnName = MCA_SIZE)
    @JsonProperty(JS_MCA_SIZE)
    private String mcaSize;

    @DatabaseField(columnName = MOP)
    @JsonProperty(JS_MOP)
    private String mop;

    @DatabaseField(columnName = ADD_GAS_PRE_CHARGE)
    @JsonProperty(JS_ADD_GAS_PRE_CHARGE)
    private String addGasPreCharge;

    @DatabaseField(columnName = ADD_GAS_PIPE_LEN)
    @JsonProperty(JS_ADD_GAS_PIPE_LEN)
    private String addGasPipingLength;

    @DatabaseField(columnName = ADD_GAS_PIPE_METER)
    @JsonProperty(JS_ADD_GAS_ADD_PRE_METER)
    private String addGasAddMeter;

    @DatabaseField(columnName = GAS_TYPE)
    @JsonProperty(JS_GAS_TYPE)
    private String gasType;

    @DatabaseField(columnName = PUMP_HEAD)
    @JsonProperty(JS_PUMP_HEAD)
    private String pumpHead;

    @DatabaseField(columnName = PIPE_SIZE_LIQUID)
    @JsonProperty(JS_PIPE_SIZE_LIQUID)
    private String pipeSizeLiquid;

    @DatabaseField(columnName = PIPE_SIZE_LIQUID_INCH)
    @JsonProperty(JS_PIPE_SIZE_LIQUID_INCH)
    private String pipeSizeLiquidInch;

    @DatabaseField(columnName = PIPE_SIZE_LIQUID_MM)
    @JsonProperty(JS_PIPE_SIZE_LIQUID_MM)
    private String pipeSizeLiquidMm;

    @DatabaseField(columnName = PIPE_SIZE_GAS)
    @JsonProperty(JS_PIPE_SIZE_GAS)
    private String pipeSizeGas;

    @DatabaseField(columnName = PIPE_SIZE_GAS_INCH)
    @JsonProperty(JS_PIPE_SIZE_GAS_INCH)
    private String pipeSizeGasInch;

    @DatabaseField(columnName = PIPE_SIZE_GAS_MM)
    @JsonProperty(JS_PIPE_SIZE_GAS_MM)
    private String pipeSizeGasMm;

    @DatabaseField(columnName = COMPRESSOR_MOTOR_OUTPUT)
    @JsonProperty(JS_COMPRESSOR_MOTOR_OUTPUT)
    private String compressorMotorOutput;

    /**
     * compessorStd and compessorInvert are plain strings; neither is derived from
     * compressorMotorOutput.
     */
    @DatabaseField(columnName = COMPRESSOR_STD)
    @JsonProperty(JS_COMPRESSOR_STD)
    private String compessorStd;

    @DatabaseField(columnName = COMPRESSOR_INVERT)
    @JsonProperty(JS_COMPRESSOR_INVERT)
    private String compessorInvert;

    @DatabaseField(columnName = MIN_INSULATION_THICKNESS_LIQUID_MM)
    @JsonProperty(JS_MIN_INSULATION_THICKNESS_LIQUID_MM)
    private String minInsulationLiquidMm;

    @DatabaseField(columnName = MIN_INSULATION_THICKNESS_LIQUID_INCH)
    @JsonProperty(JS_MIN_INSULATION_THICKNESS_LIQUID_INCH)
    private String minInsulationLiquidInch;

    @DatabaseField(columnName = MIN_INSULATION_THICKNESS_GAS_MM)
    @JsonProperty(JS_MIN_INSULATION_THICKNESS_GAS_MM)
    private String minInsulationGasMm;

    @DatabaseField(columnName = MIN_INSULATION_THICKNESS_GAS_INCH)
    @JsonProperty(JS_MIN_INSULATION_THICKNESS_GAS_INCH)
    private String minInsulationGasInch;

    @DatabaseField(columnName = IFM_WATTS)
    @JsonProperty(JS_IFM_WATTS)
    private String ifmWatts;

    @DatabaseField(columnName = IFM_AMPS)
    @JsonProperty(JS_IFM_AMPS)
    private String ifmAmps;

    /**
     * condencerGla maps the fan-motor fla column and condencerMotor the fan-motor output column.
     */
    @DatabaseField(columnName = CONDENCER_FAN_MOTOR_FLA)
    @JsonProperty(JS_CONDENCER_FAN_MOTOR_FLA)
    private String condencerGla;

    @DatabaseField(columnName = CONDENCER_FAN_MOTOR_OUTPUT)
    @JsonProperty(JS_CONDENCER_FAN_MOTOR_OUTPUT)
    private String condencerMotor;

    @DatabaseField(columnName = OTHER_RUNNING_CURRENT)
    @JsonProperty(JS_OTHERS_RUNNING_CURRENT)
    private String otherRunningCurrent;

    @DatabaseField(columnName = OTHER_MCB_SIZE)
    @JsonProperty(JS_OTHERS_MCB_SIZE)
    private String otherMcbSize;

    @DatabaseField(columnName = OTHER_AIRFLOW_RATE)
    @JsonProperty(JS_OTHERS_AIRFLOW_RATE)
    private String otherAirflowRate;

    @DatabaseField(columnName = OTHER_AIRFLOW_RATE_CFH)
    @JsonProperty(JS_OTHERS_AIRFLOW_RATE_CFH)
    private String otherAirflowRateCfh;

    @DatabaseField(columnName = OTHER_AIRFLOW_RATE_CMH)
    @JsonProperty(JS_OTHERS_AIRFLOW_RATE_CMH)
    private String otherAirflowRateCmh;

    @DatabaseField(columnName = OTHER_REFRI_CHARGE)
    @JsonProperty(JS_OTHERS_GAS_CHARGE)
    private String otherGasCharge;

    /**
     * Stored as raw text; nothing in this class evaluates or validates the formula.
     */
    @DatabaseField(columnName = AIR_FLOW_RATE_FORMULA)
    @JsonProperty(JS_AIR_FLOW_RATE_FORMULA)
    private String airFlowRateFormula;

    /**
     * The g, kg and lbs fields are filled independently from JSON or rows, so they can disagree
     * with each other or with otherGasCharge.
     */
    @DatabaseField(columnName = OTHER_REFRI_CHARGE_G)
    @JsonProperty(JS_OTHERS_GAS_CHARGE_G)
    private String otherGasChargeG;

    @DatabaseField(columnName = OTHER_REFRI_CHARGE_KG)
    @JsonProperty(JS_OTHERS_GAS_CHARGE_KG)
    private String otherGasChargeKg;

    @DatabaseField(columnName = OTHER_REFRI_CHARGE_LBS)
    @JsonProperty(JS_OTHERS_GAS_CHARGE_LBS)
    private String otherGasChargeLbs;

    /**
     * Each piping length keeps a plain value alongside metre and foot variants, and none of them
     * is computed from another.
     */
    @DatabaseField(columnName = PIPE_LEN_FOR_ONE_ROOM)
    @JsonProperty(JS_PIPE_LEN_ONE_ROOM)
    private String pipeLenForOneRoom;

    @DatabaseField(columnName = PIPE_LEN_FOR_ONE_ROOM_M)
    @JsonProperty(JS_PIPE_LEN_ONE_ROOM_M)
    private String pipeLenForOneRoomM;

    @DatabaseField(columnName = PIPE_LEN_FOR_ONE_ROOM_FT)
    @JsonProperty(JS_PIPE_LEN_ONE_ROOM_FT)
    private String pipeLenForOneRoomFt;

    @DatabaseField(columnName = PIPE_LEN_MAX_HEIGHT)
    @JsonProperty(JS_PIPE_LEN_MAX_HEIGHT)
    private String pipeLenMaxHeight;

    @DatabaseField(columnName = PIPE_LEN_MAX_HEIGHT_M)
    @JsonProperty(JS_PIPE_LEN_MAX_HEIGHT_M)
    private String pipeLenMaxHeightM;

    @DatabaseField(columnName = PIPE_LEN_MAX_HEIGHT_FT)
    @JsonProperty(JS_PIPE_LEN_MAX_HEIGHT_FT)
    private String pipeLenMaxHeightFt;

    @DatabaseField(columnName = PIPE_LEN_MAX_LEN)
    @JsonProperty(JS_PIPE_LEN_MAX_LENGTH)
    private String pipeLenMaxLen;

    @DatabaseField(columnName = PIPE_LEN_MAX_LEN_M)
    @JsonProperty(JS_PIPE_LEN_MAX_LENGTH_M)
    private String pipeLenMaxLenM;

    @DatabaseField(columnName = PIPE_LEN_MAX_LEN_FT)
    @JsonProperty(JS_PIPE_LEN_MAX_LENGTH_FT)
    private String pipeLenMaxLenFt;

    @DatabaseField(columnName = PIPE_LEN_EQUI_LEN)
    @JsonProperty(JS_PIPE_LEN_EQUI_LENGTH)
    private String pipeLenEquiLen;

    @DatabaseField(columnName = PIPE_LEN_EQUI_LEN_FT)
    @JsonProperty(JS_PIPE_LEN_EQUI_LENGTH_FT)
    private String pipeLenEquiLenFt;

    @DatabaseField(columnName = PIPE_LEN_EQUI_LEN_M)
    @JsonProperty(JS_PIPE_LEN_EQUI_LENGTH_M)
    private String pipeLenEquiLenM;

    /**
     * Named other* but mapped to the tsm_pipe_thickness_in and tsm_pipe_thickness_cm columns.
     */
    @DatabaseField(columnName = PIPE_THICKNESS_IN)
    @JsonProperty(JS_PIPE_THICKNESS_IN)
    private String otherPipeThicknessInch;

    @DatabaseField(columnName = PIPE_THICKNESS_CM)
    @JsonProperty(JS_PIPE_THICKNESS_CM)
    private String otherPipeThicknessCm;

    @DatabaseField(columnName = PIPE_SIZE_HPLP_INCH)
    @JsonProperty(JS_PIPE_SIZE_HPLP_INCH)
    private String pipeHpLpInch;

    @DatabaseField(columnName = PIPE_SIZE_HPLP_MM)
    @JsonProperty(JS_PIPE_SIZE_HPLP_MM)
    private String pipeHpLpMm;

    @DatabaseField(columnName = _TS_ID, foreign = true, foreignAutoRefresh = true)
    private TechSpecEntity techSpecEntity;

    /**
     * Required because ORMLite builds objects from rows through a no-argument constructor and
     * Jackson creates beans the same way before filling fields. Every field starts null.
     */
    public TechSpecModelEntity(){

    }

    /**
     * Like every getter here, it returns null until a value is set, read from JSON or loaded from
     * a row.
     */
    public String getAddGasAddMeter() {
        return addGasAddMeter;
    }

    public String getAddGasPipingLength() {
        return addGasPipingLength;
    }

    public String getAddGasPreCharge() {
        return addGasPreCharge;
    }

    /**
     * Returns the formula exactly as stored; callers must parse or evaluate it themselves.
     */
    public String getAirFlowRateFormula() {
        return airFlowRateFormula;
    }

    /**
     * Returns the same capInBtuPhr field as getCapInBtuPhr. It is not the same as getCapBtuHr,
     * which reads capBtuHr.
     */
    public String getCapBtuPhr() {
        return capInBtuPhr;
    }

    /**
     * Returns capInKw, the same field getCapInKw returns; no separate kW field stands behind this
     * name.
     */
    public String getCapKw() {
        return capInKw;
    }

    /**
     * Returns the same field as getCountryISO.
     */
    public String getCntryIso() {
        return cntryIso;
    }

    public String getCompessorInvert() {
        return compessorInvert;
    }

    public String getCompessorStd() {
        return compessorStd;
    }

    public String getCompressorMotorOutput() {
        return compressorMotorOutput;
    }

    /**
     * Returns the value mapped from the condenser fan-motor fla column.
     */
    public String getCondencerGla() {
        return condencerGla;
    }

    public String getCondencerMotor() {
        return condencerMotor;
    }

    /**
     * Second reader of cntryIso, so values set through setCntryIso appear here too.
     */
    public String getCountryISO() {
        return cntryIso;
    }

    public String getDimen() {
        return dimen;
    }

    public String getEffRating() {
        return effRating;
    }

    public String getEquipType() {
        return equipType;
    }

    public String getGasType() {
        return gasType;
    }

    public String getHeatingCapBtuHr() {
        return heatingCapBtuHr;
    }

    public String getHeatingCapKw() {
        return heatingCapKw;
    }

    public String getIfmAmps() {
        return ifmAmps;
    }

    public String getIfmWatts() {
        return ifmWatts;
    }

    /**
     * Returns text, not a char; compare it with MODEL_TYPE_OUTDDOR or MODEL_TYPE_INDDOR through
     * String.valueOf.
     */
    public String getModelType() {
        return modelType;
    }

    public String getName() {
        return name;
    }

    public String getOtherAirflowRate() {
        return otherAirflowRate;
    }

    public String getOtherAirflowRateCfh() {
        return otherAirflowRateCfh;
    }

    public String getOtherAirflowRateCmh() {
        return otherAirflowRateCmh;
    }

    public String getOtherGasCharge() {
        return otherGasCharge;
    }

    public String getOtherMcbSize() {
        return otherMcbSize;
    }

    public String getOtherRunningCurrent() {
        return otherRunningCurrent;
    }

    public String getPipeLenEquiLen() {
        return pipeLenEquiLen;
    }

    public String getPipeLenForOneRoom() {
        return pipeLenForOneRoom;
    }

    public String getPipeLenMaxHeight() {
        return pipeLenMaxHeight;
    }

    public String getPipeLenMaxLen() {
        return pipeLenMaxLen;
    }

    /**
     * Returns the pipeLenPdf text from the tsm_pipe_len_pdf column.
     */
    public String getPipeLenPdf() {
        return pipeLenPdf;
    }

    public String getPipeSizeGas() {
        return pipeSizeGas;
    }

    public String getPipeSizeGasInch() {
        return pipeSizeGasInch;
    }

    public String getPipeSizeGasMm() {
        return pipeSizeGasMm;
    }

    public String getPipeSizeLiquid() {
        return pipeSizeLiquid;
    }

    public String getPipeSizeLiquidInch() {
        return pipeSizeLiquidInch;
    }

    public String getPipeSizeLiquidMm() {
        return pipeSizeLiquidMm;
    }

    public String getPowerSupply() {
        return powerSupply;
    }

    public String getPumpHead() {
        return pumpHead;
    }

    /**
     * After a database load this is the refreshed parent. On an object built in memory it is
     * whatever the constructor or setTechSpecEntity assigned, possibly null.
     */
    public TechSpecEntity getTechSpecEntity() {
        return techSpecEntity;
    }

    public void setAddGasAddMeter(String addGasAddMeter) {
        this.addGasAddMeter = addGasAddMeter;
    }

    public void setAddGasPipingLength(String addGasPipingLength) {
        this.addGasPipingLength = addGasPipingLength;
    }

    public void setAddGasPreCharge(String addGasPreCharge) {
        this.addGasPreCharge = addGasPreCharge;
    }

    public void setAirFlowRateFormula(String airFlowRateFormula) {
        this.airFlowRateFormula = airFlowRateFormula;
    }

    /**
     * Writes capInBtuPhr, so it overwrites whatever setCapInBtuPhr stored, and the reverse holds
     * too.
     */
    public void setCapBtuPhr(String capInBtuPhr) {
        this.capInBtuPhr = capInBtuPhr;
    }

    /**
     * Writes capInKw, the same field setCapInKw writes.
     */
    public void setCapKw(String capInKw) {
        this.capInKw = capInKw;
    }

    /**
     * Writes the same field as setCountryISO; the last call of either wins.
     */
    public void setCntryIso(String cntryIso) {
        this.cntryIso = cntryIso;
    }

    public void setCompessorInvert(String compessorInvert) {
        this.compessorInvert = compessorInvert;
    }

    public void setCompessorStd(String compessorStd) {
        this.compessorStd = compessorStd;
    }

    public void setCompressorMotorOutput(String compressorMotorOutput) {
        this.compressorMotorOutput = compressorMotorOutput;
    }

    public void setCondencerGla(String condencerGla) {
        this.condencerGla = condencerGla;
    }

    public void setCondencerMotor(String condencerMotor) {
        this.condencerMotor = condencerMotor;
    }

    /**
     * Alias of setCntryIso.
     */
    public void setCountryISO(String cntryIso) {
        this.cntryIso = cntryIso;
    }

    public void setDimen(String dimen) {
        this.dimen = dimen;
    }

    public void setEffRating(String effRating) {
        this.effRating = effRating;
    }

    public void setEquipType(String equipType) {
        this.equipType = equipType;
    }

    public void setGasType(String gasType) {
        this.gasType = gasType;
    }

    public void setHeatingCapBtuHr(String heatingCapBtuHr) {
        this.heatingCapBtuHr = heatingCapBtuHr;
    }

    public void setHeatingCapKw(String heatingCapKw) {
        this.heatingCapKw = heatingCapKw;
    }

    public void setIfmAmps(String ifmAmps) {
        this.ifmAmps = ifmAmps;
    }

    public void setIfmWatts(String ifmWatts) {
        this.ifmWatts = ifmWatts;
    }

    /**
     * Accepts any text, including null, with no check against the MODEL_TYPE_* values.
     */
    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtherAirflowRate(String otherAirflowRate) {
        this.otherAirflowRate = otherAirflowRate;
    }

    public void setOtherAirflowRateCfh(String otherAirflowRateCfh) {
        this.otherAirflowRateCfh = otherAirflowRateCfh;
    }

    public void setOtherAirflowRateCmh(String otherAirflowRateCmh) {
        this.otherAirflowRateCmh = otherAirflowRateCmh;
    }

    public void setOtherGasCharge(String otherGasCharge) {
        this.otherGasCharge = otherGasCharge;
    }

    public void setOtherMcbSize(String otherMcbSize) {
        this.otherMcbSize = otherMcbSize;
    }

    public void setOtherRunningCurrent(String otherRunningCurrent) {
        this.otherRunningCurrent = otherRunningCurrent;
    }

    public void setPipeLenEquiLen(String pipeLenEquiLen) {
        this.pipeLenEquiLen = pipeLenEquiLen;
    }

    public void setPipeLenForOneRoom(String pipeLenForOneRoom) {
        this.pipeLenForOneRoom = pipeLenForOneRoom;
    }

    public void setPipeLenMaxHeight(String pipeLenMaxHeight) {
        this.pipeLenMaxHeight = pipeLenMaxHeight;
    }

    public void setPipeLenMaxLen(String pipeLenMaxLen) {
        this.pipeLenMaxLen = pipeLenMaxLen;
    }

    public void setPipeLenPdf(String pipeLenPdf) {
        this.pipeLenPdf = pipeLenPdf;
    }

    public void setPipeSizeGas(String pipeSizeGas) {
        this.pipeSizeGas = pipeSizeGas;
    }

    public void setPipeSizeGasInch(String pipeSizeGasInch) {
        this.pipeSizeGasInch = pipeSizeGasInch;
    }

    public void setPipeSizeGasMm(String pipeSizeGasMm) {
        this.pipeSizeGasMm = pipeSizeGasMm;
    }

    public void setPipeSizeLiquid(String pipeSizeLiquid) {
        this.pipeSizeLiquid = pipeSizeLiquid;
    }

    public void setPipeSizeLiquidInch(String pipeSizeLiquidInch) {
        this.pipeSizeLiquidInch = pipeSizeLiquidInch;
    }

    public void setPipeSizeLiquidMm(String pipeSizeLiquidMm) {
        this.pipeSizeLiquidMm = pipeSizeLiquidMm;
    }

    public void setPowerSupply(String powerSupply) {
        this.powerSupply = powerSupply;
    }

    public void setPumpHead(String pumpHead) {
        this.pumpHead = pumpHead;
    }

    /**
     * Only the parent's id is persisted from this reference, so assigning another parent before an
     * update moves the row to that TechSpecEntity.
     */
    public void setTechSpecEntity(TechSpecEntity techSpecEntity) {
        this.techSpecEntity = techSpecEntity;
    }

    /**
     * Sets only the parent and the name through their setters. All other fields, tsmId included,
     * stay null until filled.
     */
    public TechSpecModelEntity(TechSpecEntity techSpecEntity, String name){
        setTechSpecEntity(techSpecEntity);
        setName(name);
    }

    public String getTsmId() {
        return tsmId;
    }

    /**
     * No format or uniqueness check happens here, and tsmId is not marked as the ORMLite id column
     * in this class.
     */
    public void setTsmId(String tsmId) {
        this.tsmId = tsmId;
    }

    /**
     * Returns the stored weight text unchanged.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Metre form of the per-room piping length; getPipeLenForOneRoomFt and getPipeLenForOneRoom
     * hold their own values.
     */
    public String getPipeLenForOneRoomM() {
        return pipeLenForOneRoomM;
    }

    public void setPipeLenForOneRoomM(String pipeLenForOneRoomM) {
        this.pipeLenForOneRoomM = pipeLenForOneRoomM;
    }

    /**
     * Reads capBtuHr, separate from the capInBtuPhr field returned by getCapBtuPhr and
     * getCapInBtuPhr.
     */
    public String getCapBtuHr() {
        return capBtuHr;
    }

    public void setCapBtuHr(String capBtuHr) {
        this.capBtuHr = capBtuHr;
    }

    public String getCapHp() {
        return capHp;
    }

    public void setCapHp(String capHp) {
        this.capHp = capHp;
    }

    /**
     * Same field as getCapBtuPhr.
     */
    public String getCapInBtuPhr() {
        return capInBtuPhr;
    }

    /**
     * Same field as setCapBtuPhr, so calling both keeps only the last value.
     */
    public void setCapInBtuPhr(String capInBtuPhr) {
        this.capInBtuPhr = capInBtuPhr;
    }

    /**
     * Same field as getCapKw.
     */
    public String getCapInKw() {
        return capInKw;
    }

    /**
     * Same field as setCapKw.
     */
    public void setCapInKw(String capInKw) {
        this.capInKw = capInKw;
    }

    public String getCop17() {
        return cop17;
    }

    public void setCop17(String cop17) {
        this.cop17 = cop17;
    }

    public String getCopNonDucted() {
        return copNonDucted;
    }

    public void setCopNonDucted(String copNonDucted) {
        this.copNonDucted = copNonDucted;
    }

    /**
     * Inch dimension text, kept apart from getDimen and getDimenMm with no conversion.
     */
    public String getDimenInch() {
        return dimenInch;
    }

    public void setDimenInch(String dimenInch) {
        this.dimenInch = dimenInch;
    }

    public String getDimenMm() {
        return dimenMm;
    }

    public void setDimenMm(String dimenMm) {
        this.dimenMm = dimenMm;
    }

    /**
     * Value of the tsm_err_non_ducted column, keyed "eer-non-ducted" in JSON.
     */
    public String getEffNonDucted() {
        return effNonDucted;
    }

    public void setEffNonDucted(String effNonDucted) {
        this.effNonDucted = effNonDucted;
    }

    public String getExtStaticPressure() {
        return extStaticPressure;
    }

    public void setExtStaticPressure(String extStaticPressure) {
        this.extStaticPressure = extStaticPressure;
    }

    public String getHspf() {
        return hspf;
    }

    public void setHspf(String hspf) {
        this.hspf = hspf;
    }

    public String getIeerNonDucted() {
        return ieerNonDucted;
    }

    public void setIeerNonDucted(String ieerNonDucted) {
        this.ieerNonDucted = ieerNonDucted;
    }

    public String getMcaSize() {
        return mcaSize;
    }

    public void setMcaSize(String mcaSize) {
        this.mcaSize = mcaSize;
    }

    public String getMop() {
        return mop;
    }

    public void setMop(String mop) {
        this.mop = mop;
    }

    /**
     * The four range accessors map to the unprefixed, hyphenated columns.
     */
    public String getRangeCoolingOc() {
        return rangeCoolingOc;
    }

    public void setRangeCoolingOc(String rangeCoolingOc) {
        this.rangeCoolingOc = rangeCoolingOc;
    }

    public String getRangeCoolingOf() {
        return rangeCoolingOf;
    }

    public void setRangeCoolingOf(String rangeCoolingOf) {
        this.rangeCoolingOf = rangeCoolingOf;
    }

    public String getRangeHeatingOc() {
        return rangeHeatingOc;
    }

    public void setRangeHeatingOc(String rangeHeatingOc) {
        this.rangeHeatingOc = rangeHeatingOc;
    }

    public String getRangeHeatingOf() {
        return rangeHeatingOf;
    }

    public void setRangeHeatingOf(String rangeHeatingOf) {
        this.rangeHeatingOf = rangeHeatingOf;
    }

    /**
     * The gram value is independent of the kg, lbs and plain gas-charge fields.
     */
    public String getOtherGasChargeG() {
        return otherGasChargeG;
    }

    public void setOtherGasChargeG(String otherGasChargeG) {
        this.otherGasChargeG = otherGasChargeG;
    }

    public String getOtherGasChargeKg() {
        return otherGasChargeKg;
    }

    /**
     * Setting kg does not update the g or lbs values.
     */
    public void setOtherGasChargeKg(String otherGasChargeKg) {
        this.otherGasChargeKg = otherGasChargeKg;
    }

    public String getOtherGasChargeLbs() {
        return otherGasChargeLbs;
    }

    public void setOtherGasChargeLbs(String otherGasChargeLbs) {
        this.otherGasChargeLbs = otherGasChargeLbs;
    }

    /**
     * Foot form of the equivalent length; the metre and plain forms are separate fields.
     */
    public String getPipeLenEquiLenFt() {
        return pipeLenEquiLenFt;
    }

    public void setPipeLenEquiLenFt(String pipeLenEquiLenFt) {
        this.pipeLenEquiLenFt = pipeLenEquiLenFt;
    }

    public String getPipeLenEquiLenM() {
        return pipeLenEquiLenM;
    }

    public void setPipeLenEquiLenM(String pipeLenEquiLenM) {
        this.pipeLenEquiLenM = pipeLenEquiLenM;
    }

    public String getPipeLenForOneRoomFt() {
        return pipeLenForOneRoomFt;
    }

    public void setPipeLenForOneRoomFt(String pipeLenForOneRoomFt) {
        this.pipeLenForOneRoomFt = pipeLenForOneRoomFt;
    }

    /**
     * The maximum-height variants follow the same pattern, with foot, metre and plain values each
     * stored on their own.
     */
    public String getPipeLenMaxHeightFt() {
        return pipeLenMaxHeightFt;
    }

    public void setPipeLenMaxHeightFt(String pipeLenMaxHeightFt) {
        this.pipeLenMaxHeightFt = pipeLenMaxHeightFt;
    }

    public String getPipeLenMaxHeightM() {
        return pipeLenMaxHeightM;
    }

    public void setPipeLenMaxHeightM(String pipeLenMaxHeightM) {
        this.pipeLenMaxHeightM = pipeLenMaxHeightM;
    }

    /**
     * The maximum-length variants are likewise independent per unit.
     */
    public String getPipeLenMaxLenFt() {
        return pipeLenMaxLenFt;
    }

    public void setPipeLenMaxLenFt(String pipeLenMaxLenFt) {
        this.pipeLenMaxLenFt = pipeLenMaxLenFt;
    }

    public String getPipeLenMaxLenM() {
        return pipeLenMaxLenM;
    }

    public void setPipeLenMaxLenM(String pipeLenMaxLenM) {
        this.pipeLenMaxLenM = pipeLenMaxLenM;
    }

    /**
     * Inch form of the HPLP pipe size, mapped to tsm_pipe_hplp_inch.
     */
    public String getPipeHpLpInch() {
        return pipeHpLpInch;
    }

    public void setPipeHpLpInch(String pipeHpLpInch) {
        this.pipeHpLpInch = pipeHpLpInch;
    }

    public String getPowerPhase() {
        return powerPhase;
    }

    public void setPowerPhase(String powerPhase) {
        this.powerPhase = powerPhase;
    }

    /**
     * Mm form of the HPLP pipe size, mapped to tsm_pipe_hplp_mm.
     */
    public String getPipeHpLpMm() {
        return pipeHpLpMm;
    }

    public void setPipeHpLpMm(String pipeHpLpMm) {
        this.pipeHpLpMm = pipeHpLpMm;
    }

    public String getSeer() {
        return seer;
    }

    public void setSeer(String seer) {
        this.seer = seer;
    }

    /**
     * The sensible-capacity BTU and kW values are stored separately and never derived from one
     * another.
     */
    public String getSensibleCapacityBtuHr() {
        return sensibleCapacityBtuHr;
    }

    public void setSensibleCapacityBtuHr(String sensibleCapacityBtuHr) {
        this.sensibleCapacityBtuHr = sensibleCapacityBtuHr;
    }

    public String getSensibleCapacityKw() {
        return sensibleCapacityKw;
    }

    public void setSensibleCapacityKw(String sensibleCapacityKw) {
        this.sensibleCapacityKw = sensibleCapacityKw;
    }

    public String getSoundLevel() {
        return soundLevel;
    }

    public void setSoundLevel(String soundLevel) {
        this.soundLevel = soundLevel;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Mapped to tsm_min_ins_liq_mm and the key "minimum-insulation-thickness-liquid-mm".
     */
    public String getMinInsulationLiquidMm() {
        return minInsulationLiquidMm;
    }

    public void setMinInsulationLiquidMm(String minInsulationLiquidMm) {
        this.minInsulationLiquidMm = minInsulationLiquidMm;
    }

    public String getMinInsulationLiquidInch() {
        return minInsulationLiquidInch;
    }

    public void setMinInsulationLiquidInch(String minInsulationLiquidInch) {
        this.minInsulationLiquidInch = minInsulationLiquidInch;
    }

    /**
     * The gas-side insulation values pair with the tsm_min_ins_gas_* columns, in mm and inch
     * forms.
     */
    public String getMinInsulationGasMm() {
        return minInsulationGasMm;
    }

    public void setMinInsulationGasMm(String minInsulationGasMm) {
        this.minInsulationGasMm = minInsulationGasMm;
    }

    public String getMinInsulationGasInch() {
        return minInsulationGasInch;
    }

    public void setMinInsulationGasInch(String minInsulationGasInch) {
        this.minInsulationGasInch = minInsulationGasInch;
    }

    /**
     * Reads the tsm_pipe_thickness_cm column despite the other* field name.
     */
    public String getOtherPipeThicknessCm() {
        return otherPipeThicknessCm;
    }

    public void setOtherPipeThicknessCm(String otherPipeThicknessCm) {
        this.otherPipeThicknessCm = otherPipeThicknessCm;
    }

    /**
     * Reads the tsm_pipe_thickness_in column, independent of the cm value.
     */
    public String getOtherPipeThicknessInch() {
        return otherPipeThicknessInch;
    }

    public void setOtherPipeThicknessInch(String otherPipeThicknessInch) {
        this.otherPipeThicknessInch = otherPipeThicknessInch;
    }
}
