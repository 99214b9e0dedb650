/*
 * Declares a Realm-persisted record of technical specification values and the hand-written schema
 * Realm reads to map it to storage. Every property is a non-null String that starts out empty, so
 * the record holds text only and computes nothing. The companion's io_realm_kotlin_schema returns
 * a RealmClassImpl that pairs class-level metadata with one string property descriptor per field,
 * listed in the same order as the declarations. Three things must stay in step whenever a field is
 * added, removed or renamed: the var itself, its quoted name in the descriptor list, and the
 * property count of 81 passed to ClassInfo.create, which matches the number of declared fields.
 */
package com.mellarix.daikinkmm

import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.types.RealmObject

// Realm model of a unit's technical specifications. Its companion object builds the Realm
// schema description listing every string property of the model.
class RTechSpecModel : RealmObject {
    var itemId: String = ""
    /**
     * Each field defaults to an empty string because its Kotlin type is a non-null String. An
     * object saved without setting a field stores an empty string there, never null, so callers
     * test for emptiness rather than for null.
     */
    var name: String = ""
    /**
     * Values that look numeric are still text, so Realm sorts and compares them lexicographically.
     * For example, sorting capacityBtuPerHour ascending puts "12000" before "9000", because the
     * character '1' sorts before '9'. Numeric ordering or arithmetic needs parsing first.
     */
    var capacityBtuPerHour: String = ""
    var type: String = ""
    var tag: String = ""

    /**
     * These alternate-unit capacity fields are separate stored columns. Nothing in this class
     * derives them from capacityBtuPerHour, so whoever writes a record must keep all three
     * consistent.
     */
    var capacityKw: String = ""
    var capacityHp: String = ""

    /**
     * These are a centimetre and an inch variant of the same measurement, and each is written and
     * read independently.
     */
    var pipeThicknessCm: String = ""
    var pipeThicknessInch: String = ""

    /**
     * The liquid pipe size has three stored columns: a value with no unit suffix plus Inch and Mm
     * variants. Updating one leaves the other two unchanged.
     */
    var pipeSizeLiquid: String = ""
    var pipeSizeLiquidInch: String = ""
    var pipeSizeLiquidMm: String = ""

    /**
     * The gas pipe size follows the same three-column layout as the liquid pipe size above, and
     * its schema entries appear in the same order.
     */
    var pipeSizeGas: String = ""
    var pipeSizeGasInch: String = ""
    var pipeSizeGasMm: String = ""

    /**
     * The dimension fields are a base field plus Inch and Mm variants, all free text, so nothing
     * limits their format.
     */
    var dimension: String = ""
    var dimensionInch: String = ""
    var dimensionMm: String = ""

    /**
     * The gas charge has four stored variants: a base field plus Lbs, Kg and G. No conversion
     * between them happens here.
     */
    var otherGasCharge: String = ""
    var otherGasChargeLbs: String = ""
    var otherGasChargeKg: String = ""
    var otherGasChargeG: String = ""

    /**
     * The airflow rate also has four variants: a base field plus Cfm, Cfh and Cmh. Each is an
     * independent column in the schema list.
     */
    var otherAirflowRate: String = ""
    var otherAirflowRateCfm: String = ""
    var otherAirflowRateCfh: String = ""
    var otherAirflowRateCmh: String = ""

    /**
     * These two fields have no unit-suffixed companions, so each one is stored in a single column.
     */
    var otherMcbSize: String = ""
    var otherRunningCurrent: String = ""

    /**
     * This block holds single-column descriptive values. Each has one schema entry and no unit
     * variants.
     */
    var efficiencyRating: String = ""
    var weight: String = ""
    var powerSupply: String = ""
    var equipmentType: String = ""
    var pumpHead: String = ""

    /**
     * The piping maximum length is stored as a base field plus Ft and M variants. The three piping
     * groups that follow repeat this exact pattern.
     */
    var pipingLengthMaxLength: String = ""
    var pipingLengthMaxLengthFt: String = ""
    var pipingLengthMaxLengthM: String = ""

    /**
     * The maximum height uses the same base, Ft and M triple as the maximum length.
     */
    var pipingLengthMaxHeight: String = ""
    var pipingLengthMaxHeightFt: String = ""
    var pipingLengthMaxHeightM: String = ""

    /**
     * The length for one room uses the base, Ft and M triple as well.
     */
    var pipingLengthForOneRoom: String = ""
    var pipingLengthForOneRoomFt: String = ""
    var pipingLengthForOneRoomM: String = ""

    /**
     * The equivalent length is the last of the four piping triples. Its schema entries close that
     * run of twelve properties.
     */
    var pipingLengthEquivLength: String = ""
    var pipingLengthEquivLengthFt: String = ""
    var pipingLengthEquivLengthM: String = ""

    /**
     * This is a single text field with no unit variants, declared and described like every other
     * property here.
     */
    var pipingLengthPdf: String = ""

    /**
     * Gas, compressor and additional-gas values are stored as independent strings. Any relation
     * between them, such as a per-metre amount against a piping length, is not computed in this
     * class.
     */
    var gasType: String = ""
    var compressorInverter: String = ""
    var compressorStandard: String = ""
    var additionalGasPreCharge: String = ""
    var additionalGasPipingLength: String = ""
    var additionalGasAddPerMeter: String = ""
    var airFlowRateFormula: String = ""

    /**
     * Motor and circuit values are single columns with no unit-suffixed pairs.
     */
    var compressorMotorOutput: String = ""
    var condensorFanMotorOutput: String = ""
    var condensorFanMotorFla: String = ""
    var mcaSize: String = ""

    /**
     * Heating and sensible capacities each come as a BtuHr and Kw pair, so four columns that
     * writers must keep in step.
     */
    var heatingCapacityBtuHr: String = ""
    var heatingCapacityKw: String = ""
    var sensibleCapacityBtuHr: String = ""
    var sensibleCapacityKw: String = ""
    /**
     * The Hplp pipe size is stored in In and Mm forms. Note that these fields use the suffix In,
     * not Inch.
     */
    var pipeSizeHplpIn: String = ""
    var pipeSizeHplpMm: String = ""
    /**
     * The following ratings are single strings. Names such as mop, seer, hspf and cop17 must match
     * their schema entries exactly, because Realm maps each property by its name string.
     */
    var externalStaticPressure: String = ""
    var mop: String = ""
    var eerNonDucted: String = ""
    var copNonDucted: String = ""
    var powerPhase: String = ""
    var ieerNonDucted: String = ""
    var seer: String = ""
    var hspf: String = ""
    var cop17: String = ""
    /**
     * soundLevel is the last of the single-value ratings declared before the operating-range
     * block.
     */
    var soundLevel: String = ""

    /**
     * The operating ranges are stored as Of and Oc pairs for cooling and heating, which makes four
     * independent columns.
     */
    var operatingRangeCoolingOf: String = ""
    var operatingRangeCoolingOc: String = ""
    var operatingRangeHeatingOf: String = ""
    var operatingRangeHeatingOc: String = ""
    /**
     * The minimum insulation thickness has Mm and In pairs for liquid and gas. The suffix here is
     * In, while pipeThickness uses Inch, so queries and schema strings must use each exact
     * spelling.
     */
    var minInsulationThicknessLiquidMm: String = ""
    var minInsulationThicknessLiquidIn: String = ""
    var minInsulationThicknessGasMm: String = ""
    /**
     * This is the final declared field. Its descriptor is also the last entry in the schema list,
     * which keeps the count at 81.
     */
    var minInsulationThicknessGasIn: String = ""

    /**
     * The companion implements RealmObjectCompanion so that the Realm runtime can obtain this
     * class's schema from it. It has no per-instance state and is shared by all RTechSpecModel
     * objects.
     */
    companion object : RealmObjectCompanion {
        /**
         * The method builds a fresh RealmClassImpl on each call. ClassInfo.create receives the
         * class name "RTechSpecModel", which must match the Kotlin class name, plus a property
         * count of 81, which equals the number of createPropertyInfo entries below. Each entry
         * uses RLM_PROPERTY_TYPE_STRING with RLM_COLLECTION_TYPE_NONE, so it describes one plain
         * string value rather than a list, set or dictionary. All four trailing boolean flags are
         * false for every entry. A field added to the class without a matching entry here, or with
         * a different count, leaves the schema and the declarations out of step.
         */
        override fun io_realm_kotlin_schema(): Any = RealmClassImpl(
            ClassInfo.create("RTechSpecModel", null, 81L, false, false),
            listOf(
                createPropertyInfo("itemId", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("name", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("capacityBtuPerHour", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("type", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("tag", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("capacityKw", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("capacityHp", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("pipeThicknessCm", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("pipeThicknessInch", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("pipeSizeLiquid", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("pipeSizeLiquidInch", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("pipeSizeLiquidMm", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("pipeSizeGas", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("pipeSizeGasInch", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("pipeSizeGasMm", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("dimension", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("dimensionInch", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("dimensionMm", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("otherGasCharge", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("otherGasChargeLbs", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("otherGasChargeKg", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("otherGasChargeG", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("otherAirflowRate", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("otherAirflowRateCfm", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("otherAirflowRateCfh", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("otherAirflowRateCmh", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("otherMcbSize", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("otherRunningCurrent", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("efficiencyRating", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("weight", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("powerSupply", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("equipmentType", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("pumpHead", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("pipingLengthMaxLength", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("pipingLengthMaxLengthFt", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("pipingLengthMaxLengthM", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("pipingLengthMaxHeight", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("pipingLengthMaxHeightFt", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("pipingLengthMaxHeightM", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("pipingLengthForOneRoom", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("pipingLengthForOneRoomFt", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("pipingLengthForOneRoomM", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("pipingLengthEquivLength", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("pipingLengthEquivLengthFt", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("pipingLengthEquivLengthM", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("pipingLengthPdf", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("gasType", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("compressorInverter", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("compressorStandard", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("additionalGasPreCharge", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("additionalGasPipingLength", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("additionalGasAddPerMeter", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("airFlowRateFormula", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("compressorMotorOutput", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("condensorFanMotorOutput", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("condensorFanMotorFla", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("mcaSize", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("heatingCapacityBtuHr", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("heatingCapacityKw", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("sensibleCapacityBtuHr", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("sensibleCapacityKw", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("pipeSizeHplpIn", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("pipeSizeHplpMm", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("externalStaticPressure", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("mop", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("eerNonDucted", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("copNonDucted", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("powerPhase", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("ieerNonDucted", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("seer", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("hspf", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("cop17", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("soundLevel", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("operatingRangeCoolingOf", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("operatingRangeCoolingOc", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("operatingRangeHeatingOf", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("operatingRangeHeatingOc", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("minInsulationThicknessLiquidMm", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("minInsulationThicknessLiquidIn", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("minInsulationThicknessGasMm", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false),
                createPropertyInfo("minInsulationThicknessGasIn", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", false, false, false, false)
            )
        )
    }
}
