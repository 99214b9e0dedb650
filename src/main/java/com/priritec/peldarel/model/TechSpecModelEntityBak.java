/*
 * Maps one technical-specification model row, a single indoor or outdoor unit, between a JSON
 * payload and the ORMLite table "tech_spec_model". Each persisted field carries an ORMLite column
 * name, and most also carry a Jackson JSON key, so one object can be filled from JSON and then
 * saved unchanged. Column names are built from a shared prefix plus a suffix. The JSON keys are
 * independent literals or JS_ constants. The name and country fields are only stored, never read
 * from JSON. A foreign reference ties every row to its parent TechSpecEntity. All specification
 * values are kept as raw strings, with no parsing or unit conversion.
 */
package com.priritec.peldarel.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * ORMLite reads the table name from this annotation, which needs a compile-time constant, so
 * TABLE_NAME must stay a static final String literal.
 */
@DatabaseTable(tableName = TechSpecModelEntityBak.TABLE_NAME)
public class TechSpecModelEntityBak extends BaseEntity {

    /**
     * Every column constant built from PREFIX becomes "tsm_" plus its suffix, for example NAME
     * gives "tsm_name". Changing PREFIX renames all of those columns at once, so existing tables
     * would no longer match the mapping.
     */
    private static final String PREFIX = "tsm_";
    public static final String TABLE_NAME = "tech_spec_model";

    //---db columns---
    public static final String TSM_ID = PREFIX + "id";
    public static final String NAME = PREFIX + "name";
    public static final String CAPACITY_IN_KW = PREFIX + "cap_kw";
    public static final String CAPACITY_IN_BTUPHR = PREFIX + "cap_btuphr";
    public static final String DIMEN =  PREFIX + "dimen";
    public static final String WEIGHT =  PREFIX + "weight";
    public static final String PIPE_SIZE_LIQUID =  PREFIX + "pipe_size_liquid";
    public static final String PIPE_SIZE_GAS = PREFIX + "pipe_size_gas";
    public static final String EFF_RATING = PREFIX + "eff_rating";
    public static final String MODEL_TYPE = PREFIX + "model_type";
    /**
     * The database suffix and the JSON key are chosen separately. This column is
     * "tsm_other_gas_charge", while the field's JSON key is "others-gas-charge", so renaming one
     * never renames the other.
     */
    public static final String OTHER_REFRI_CHARGE = PREFIX + "other_gas_charge";
    public static final String OTHER_REFRI_TYPE = PREFIX +"gas_type";
    public static final String RUNNING_CURRENT = PREFIX +"others_running_current";
    public static final String IFM_WATTS = PREFIX + "ifm_watts";
    public static final String IFM_AMPS = PREFIX + "ifm_amps";
    public static final String AIRFLOW_RATE = PREFIX + "others_airflow_rate";
    public static final String EQUIP_TYPE = PREFIX + "equip_type";
    public static final String POWER_SUPPLY = PREFIX + "pow_supply";
    public static final String MCB_SIZE = PREFIX +"others_mcb_size";
    public static final String COMPRESSOR_INVERT = PREFIX +"compressor_invert";
    public static final String COMPRESSOR_STD = PREFIX +"compressor_std";
    public static final String PUMP_HEAD = PREFIX +"pump_head";
    public static final String PIPE_LEN_MAX_LEN = PREFIX +"pipe_len_max_len";
    public static final String PIPE_LEN_MAX_HEIGHT = PREFIX +"pipe_len_max_height";
    public static final String PIPE_LEN_FOR_ONE_ROOM = PREFIX +"pipe_len_for_one_room";
    public static final String PIPE_LEN_EQUI_LEN = PREFIX+"pipe_len_equi_length";
    public static final String PIPE_LEN_PDF = PREFIX+"pipe_len_pdf";
    public static final String CNTRY_ISO = PREFIX+"cntry_iso";

    /**
     * These three columns are PREFIX followed by the same text as their JS_ keys declared further
     * down. For example, "additional_gas_pre_charge" becomes column
     * "tsm_additional_gas_pre_charge".
     */
    public static final String ADD_GAS_PRE_CHARGE = PREFIX + "additional_gas_pre_charge";
    public static final String ADD_GAS_PIPE_LEN = PREFIX+ "additional_gas_for_pipping_length";
    public static final String ADD_GAS_PIPE_METER = PREFIX+ "additional_gas_add_pre_meter";

    /**
     * Unlike the other columns this one has no PREFIX. It holds the id of the parent
     * TechSpecEntity row for the foreign field near the end of the class, and it is the same
     * literal "_ts_id" that TsAirflowRateEntity uses for its own parent link.
     */
    public static final String _TS_ID = "_ts_id";
    public static final String COMPRESSOR_OUTPUT = PREFIX + "compressor_motor_output";
    public static final String AIR_FLOW_RATE_FORMULA = PREFIX + "air_flow_rate_formula";
    public static final String CONDENCER_FAN_MOTOR_OUTPUT = PREFIX + "condencer_fan_motor_output";
    public static final String CONDENCER_FAN_MOTOR_FLA = PREFIX + "condencer_fan_motor_fla";


    //---json columns---
    @JsonProperty("id")
    @DatabaseField(columnName = TSM_ID)
    private long tsmId;

    /**
     * The JSON keys mix hyphenated forms such as "capacity-in-kw" with underscored ones such as
     * "ifm_watts". Each key must match the incoming key character for character, or the field is
     * left null after deserialisation.
     */
    @JsonProperty("capacity-in-kw")
    @DatabaseField(columnName = CAPACITY_IN_KW)
    private String capKw;

    @JsonProperty("capacity-in-btuphr")
    @DatabaseField(columnName = CAPACITY_IN_BTUPHR)
    private String capBtuPhr;

    @JsonProperty("dimension")
    @DatabaseField(columnName = DIMEN)
    private String dimen;

    @JsonProperty("weight")
    @DatabaseField(columnName = WEIGHT)
    private String weight;

    @JsonProperty("pipe-size-liquid")
    @DatabaseField(columnName = PIPE_SIZE_LIQUID)
    private String pipeSizeLiquid;

    @JsonProperty("pipe-size-gas")
    @DatabaseField(columnName = PIPE_SIZE_GAS)
    private String pipeSizeGas;

    @JsonProperty("efficiency_rating")
    @DatabaseField(columnName = EFF_RATING)
    private String effRating;

    @JsonProperty("gas-type")
    @DatabaseField(columnName = OTHER_REFRI_TYPE)
    private String gasType;

    @JsonProperty("others-gas-charge")
    @DatabaseField(columnName = OTHER_REFRI_CHARGE)
    private String otherGasCharge;

    @JsonProperty("others-airflow-rate")
    @DatabaseField(columnName = AIRFLOW_RATE)
    private String otherAirflowRate;

    @JsonProperty("ifm_watts")
    @DatabaseField(columnName = IFM_WATTS)
    private String ifmWatts;

    /**
     * This constant holds the same text as the literal in the annotation above it, but the
     * annotation does not reference it. Changing either one alone would make the key used by code
     * reading this constant differ from the key Jackson binds.
     */
    public final static String JS_IFM_WATTS = "ifm_watts";


    @JsonProperty("pump_head")
    @DatabaseField(columnName = PUMP_HEAD)
    private String pumpHead;

    @JsonProperty("ifm_amps")
    @DatabaseField(columnName = IFM_AMPS)
    private String ifmAmps;

    /**
     * Like JS_IFM_WATTS, this repeats the annotation literal on ifmAmps rather than being used by
     * it, so the two must be kept equal by hand.
     */
    public final static String JS_IFM_AMPS = "ifm_amps";

    @JsonProperty("others-mcb-size")
    @DatabaseField(columnName = MCB_SIZE)
    private String otherMcbSize;

    @JsonProperty("others-running-current")
    @DatabaseField(columnName = RUNNING_CURRENT)
    private String otherRunningCurrent;

    @JsonProperty("power-supply")
    @DatabaseField(columnName = POWER_SUPPLY)
    private String powerSupply;

    @JsonProperty("equipment_type")
    @DatabaseField(columnName = EQUIP_TYPE)
    private String equipType;

    @DatabaseField(columnName = MODEL_TYPE)
    @JsonProperty("model-type")
    private char modelType;

    /**
     * The key is bound exactly as written, "compresor-standard", so the payload must use that
     * spelling for the field to be filled.
     */
    @JsonProperty("compresor-standard")
    @DatabaseField(columnName = COMPRESSOR_STD)
    private String compessorStd;

    @JsonProperty("compressor-inverter")
    @DatabaseField(columnName = COMPRESSOR_INVERT)
    private String compessorInvert;

    /**
     * The four piping-length keys and the pdf key share the "pipping-length-" spelling, and
     * payload keys must use it unchanged.
     */
    @JsonProperty("pipping-length-max-length")
    @DatabaseField(columnName = PIPE_LEN_MAX_LEN)
    private String pipeLenMaxLen;

    @JsonProperty("pipping-length-max-height")
    @DatabaseField(columnName = PIPE_LEN_MAX_HEIGHT)
    private String pipeLenMaxHeight;

    @JsonProperty("pipping-length-for-one-room")
    @DatabaseField(columnName = PIPE_LEN_FOR_ONE_ROOM)
    private String pipeLenForOneRoom;

    @JsonProperty("pipping-length-equi-length")
    @DatabaseField(columnName = PIPE_LEN_EQUI_LEN)
    private String pipeLenEquiLen;

    @JsonProperty("pipping-length-pdf")
    @DatabaseField(columnName = PIPE_LEN_PDF)
    private String pipeLenPdf;

    /*
    * data only,not in json
    * */
    @DatabaseField(columnName = CNTRY_ISO)
    private String cntryIso;
    /**
     * Expected values for modelType: 'I' for an indoor model and 'O' for an outdoor model.
     */
    public final static char MODEL_TYPE_INDDOR = 'I';
    public final static char MODEL_TYPE_OUTDDOR = 'O';

    /**
     * The annotation can name JS_ADD_GAS_PRE_CHARGE even though it is declared below, because
     * static final String constants are resolved at compile time wherever they sit in the class.
     */
    @JsonProperty(JS_ADD_GAS_PRE_CHARGE)
    @DatabaseField(columnName = ADD_GAS_PRE_CHARGE)
    private String addGasPreCharge;
    public final static String JS_ADD_GAS_PRE_CHARGE = "additional_gas_pre_charge";

    @JsonProperty(JS_AIR_FLOW_RATE_FORMULA)
    @DatabaseField(columnName = AIR_FLOW_RATE_FORMULA)
    private String airFlowRateFormula;
    public final static String JS_AIR_FLOW_RATE_FORMULA = "air_flow_rate_formula";

    @JsonProperty(JS_COMPRESSOR_OUTPUT)
    @DatabaseField(columnName = COMPRESSOR_OUTPUT)
    private String compressorMotorOutput;
    public final static String JS_COMPRESSOR_OUTPUT = "compressor_motor_output";

    /**
     * The field is named condencerMotor, but it maps to the condenser fan motor output column and
     * key.
     */
    @JsonProperty(JS_CONDENCER_FAN_MOTOR_OUTPUT)
    @DatabaseField(columnName = CONDENCER_FAN_MOTOR_OUTPUT)
    private String condencerMotor;
    public final static String JS_CONDENCER_FAN_MOTOR_OUTPUT = "condencer_fan_motor_output";

    /**
     * condencerGla holds the condenser fan motor FLA value, under the column and key named by the
     * CONDENCER_FAN_MOTOR_FLA constants.
     */
    @JsonProperty(JS_CONDENCER_FAN_MOTOR_FLA)
    @DatabaseField(columnName = CONDENCER_FAN_MOTOR_FLA)
    private String condencerGla;
    public final static String JS_CONDENCER_FAN_MOTOR_FLA = "condencer_fan_motor_fla";

    @JsonProperty(JS_ADD_GAS_PIPE_LEN)
    @DatabaseField(columnName = ADD_GAS_PIPE_LEN)
    private String addGasPipingLength;
    public final static String JS_ADD_GAS_PIPE_LEN = "additional_gas_for_pipping_length";

    @JsonProperty(JS_ADD_GAS_PIPE_METER)
    @DatabaseField(columnName = ADD_GAS_PIPE_METER)
    private String addGasAddMeter;
    public final static String JS_ADD_GAS_PIPE_METER = "additional_gas_add_pre_meter";

    /**
     * The name has no JSON key. It arrives only through the two-argument constructor or setName.
     */
    @DatabaseField(columnName = NAME)
    private String name;

    /**
     * With foreign = true, ORMLite stores only the parent TechSpecEntity's id in "_ts_id".
     * foreignAutoRefresh makes ORMLite query the parent and fill its fields whenever this row is
     * read, at the cost of one extra lookup per row.
     */
    @DatabaseField(columnName = _TS_ID, foreign = true, foreignAutoRefresh = true)
    private TechSpecEntity techSpecEntity;

    /**
     * ORMLite, and Jackson when it builds objects from JSON, instantiate the class through this
     * no-argument constructor and then set the fields by reflection, so it must remain.
     */
    public TechSpecModelEntityBak() {

    }

    public TechSpecModelEntityBak(TechSpecEntity techSpecEntity, String name) {
        setTechSpecEntity(techSpecEntity);
        setName(name);
    }

    /**
     * tsmId is filled from the JSON key "id" and stored in "tsm_id" as an ordinary column. Nothing
     * in this class generates it.
     */
    public long getTsmId() {
        return tsmId;
    }

    public void setTsmId(long tsmId) {
        this.tsmId = tsmId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * getCountryISO and getCntryIso both read the same cntryIso field, and both setters write it,
     * so a value set through either name is visible through the other.
     */
    public String getCountryISO() {
        return cntryIso;
    }

    public void setCountryISO(String countryISO) {
        this.cntryIso = countryISO;
    }

    public String getCntryIso() {
        return cntryIso;
    }

    public void setCntryIso(String cntryIso) {
        this.cntryIso = cntryIso;
    }

    public TechSpecEntity getTechSpecEntity() {
        return techSpecEntity;
    }

    public void setTechSpecEntity(TechSpecEntity techSpecEntity) {
        this.techSpecEntity = techSpecEntity;
    }

    public char getModelType() {
        return modelType;
    }

    public void setModelType(char modelType) {
        this.modelType = modelType;
    }

    /**
     * Capacity values are returned exactly as stored. The kW and BTU/h strings are separate
     * fields, and neither is derived from the other here.
     */
    public String getCapBtuPhr() {
        return capBtuPhr;
    }

    public void setCapBtuPhr(String capBtuPhr) {
        this.capBtuPhr = capBtuPhr;
    }

    public String getCapKw() {
        return capKw;
    }

    public void setCapKw(String capKw) {
        this.capKw = capKw;
    }

    public String getPipeSizeLiquid() {
        return pipeSizeLiquid;
    }

    public void setPipeSizeLiquid(String pipeSizeLiquid) {
        this.pipeSizeLiquid = pipeSizeLiquid;
    }

    public String getPipeSizeGas() {
        return pipeSizeGas;
    }

    public void setPipeSizeGas(String pipeSizeGas) {
        this.pipeSizeGas = pipeSizeGas;
    }

    public String getDimen() {
        return dimen;
    }

    public void setDimen(String dimen) {
        this.dimen = dimen;
    }

    public String getEffRating() {
        return effRating;
    }

    public void setEffRating(String effRating) {
        this.effRating = effRating;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getOtherGasCharge() {
        return otherGasCharge;
    }

    public void setOtherGasCharge(String otherGasCharge) {
        this.otherGasCharge = otherGasCharge;
    }

    public String getOtherAirflowRate() {
        return otherAirflowRate;
    }

    public void setOtherAirflowRate(String otherAirflowRate) {
        this.otherAirflowRate = otherAirflowRate;
    }

    public String getOtherMcbSize() {
        return otherMcbSize;
    }

    public void setOtherMcbSize(String otherMcbSize) {
        this.otherMcbSize = otherMcbSize;
    }

    public String getOtherRunningCurrent() {
        return otherRunningCurrent;
    }

    public void setOtherRunningCurrent(String otherRunningCurrent) {
        this.otherRunningCurrent = otherRunningCurrent;
    }

    public String getPowerSupply() {
        return powerSupply;
    }

    public void setPowerSupply(String powerSupply) {
        this.powerSupply = powerSupply;
    }

    public String getEquipType() {
        return equipType;
    }

    public void setEquipType(String equipType) {
        this.equipType = equipType;
    }

    public String getPumpHead() {
        return pumpHead;
    }

    public void setPumpHead(String pumpHead) {
        this.pumpHead = pumpHead;
    }

    public String getPipeLenMaxLen() {
        return pipeLenMaxLen;
    }

    public void setPipeLenMaxLen(String pipeLenMaxLen) {
        this.pipeLenMaxLen = pipeLenMaxLen;
    }

    public String getPipeLenMaxHeight() {
        return pipeLenMaxHeight;
    }

    public void setPipeLenMaxHeight(String pipeLenMaxHeight) {
        this.pipeLenMaxHeight = pipeLenMaxHeight;
    }

    public String getPipeLenForOneRoom() {
        return pipeLenForOneRoom;
    }

    public void setPipeLenForOneRoom(String pipeLenForOneRoom) {
        this.pipeLenForOneRoom = pipeLenForOneRoom;
    }

    public String getPipeLenEquiLen() {
        return pipeLenEquiLen;
    }

    public void setPipeLenEquiLen(String pipeLenEquiLen) {
        this.pipeLenEquiLen = pipeLenEquiLen;
    }

    public String getPipeLenPdf() {
        return pipeLenPdf;
    }

    public void setPipeLenPdf(String pipeLenPdf) {
        this.pipeLenPdf = pipeLenPdf;
    }

    public String getGasType() {
        return gasType;
    }

    public void setGasType(String gasType) {
        this.gasType = gasType;
    }

    public String getCompessorInvert() {
        return compessorInvert;
    }

    public void setCompessorInvert(String compessorInvert) {
        this.compessorInvert = compessorInvert;
    }

    public String getCompessorStd() {
        return compessorStd;
    }

    public void setCompessorStd(String compessorStd) {
        this.compessorStd = compessorStd;
    }

    public String getAddGasPreCharge() {
        return addGasPreCharge;
    }

    public void setAddGasPreCharge(String addGasPreCharge) {
        this.addGasPreCharge = addGasPreCharge;
    }

    public String getAirFlowRateFormula() {
        return airFlowRateFormula;
    }

    public void setAirFlowRateFormula(String airFlowRateFormula) {
        this.airFlowRateFormula = airFlowRateFormula;
    }

    public String getCompressorMotorOutput() {
        return compressorMotorOutput;
    }

    public void setCompressorMotorOutput(String compressorMotorOutput) {
        this.compressorMotorOutput = compressorMotorOutput;
    }

    public String getIfmWatts() {
        return ifmWatts;
    }

    public void setIfmWatts(String ifmWatts) {
        this.ifmWatts = ifmWatts;
    }

    public String getIfmAmps() {
        return ifmAmps;
    }

    public void setIfmAmps(String ifmAmps) {
        this.ifmAmps = ifmAmps;
    }

    public String getCondencerMotor() {
        return condencerMotor;
    }

    public void setCondencerMotor(String condencerMotor) {
        this.condencerMotor = condencerMotor;
    }

    public String getCondencerGla() {
        return condencerGla;
    }

    public void setCondencerGla(String condencerGla) {
        this.condencerGla = condencerGla;
    }

    public String getAddGasPipingLength() {
        return addGasPipingLength;
    }

    public void setAddGasPipingLength(String addGasPipingLength) {
        this.addGasPipingLength = addGasPipingLength;
    }

    public String getAddGasAddMeter() {
        return addGasAddMeter;
    }

    public void setAddGasAddMeter(String addGasAddMeter) {
        this.addGasAddMeter = addGasAddMeter;
    }
}
