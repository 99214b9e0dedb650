/*
 * Stores one unit's technical specification as a Realm-persisted object whose properties are all
 * strings, and converts it into a TechSpecModel with toApiModel. Realm reads and writes the var
 * properties directly, and each one has a default so that Realm can create an instance with no
 * arguments. The conversion copies each property one at a time into a new object, so the result
 * carries the values read at the moment of the call and is not the stored record itself. A
 * property added to the class is persisted, but it reaches the API model only once a matching line
 * is added to toApiModel.
 */
package com.mellarix.daikinkmm

import io.realm.kotlin.types.RealmObject

// Realm model holding the technical specification of a unit; every value is stored as text.
class RTechSpecModel : RealmObject {

    /**
     * Identifier of the record. It has no primary-key annotation, so this class does not make
     * Realm reject two objects with the same itemId.
     */
    var itemId: String = ""

    var name: String = ""

    /**
     * Capacity is kept as text in three forms: this one, capacityKw and capacityHp. Nothing here
     * converts between them, so each must be set on its own, and they can disagree.
     */
    var capacityBtuPerHour: String = ""

    var type: String = ""

    var tag: String = ""

    var capacityKw: String = ""

    var capacityHp: String = ""

    /**
     * Pipe thickness is split into Cm and Inch fields with no shared base field, unlike the pipe
     * size groups below.
     */
    var pipeThicknessCm: String = ""

    var pipeThicknessInch: String = ""

    var pipeSizeLiquid: String = ""

    var pipeSizeLiquidInch: String = ""

    var pipeSizeLiquidMm: String = ""

    var pipeSizeGas: String = ""

    var pipeSizeGasInch: String = ""

    var pipeSizeGasMm: String = ""

    var dimension: String = ""

    var dimensionInch: String = ""

    var dimensionMm: String = ""

    /**
     * The gas charge group has four fields: a base field plus Lbs, Kg and G variants. toApiModel
     * copies all four as they are.
     */
    var otherGasCharge: String = ""

    var otherGasChargeLbs: String = ""

    var otherGasChargeKg: String = ""

    var otherGasChargeG: String = ""

    var otherAirflowRate: String = ""

    var otherAirflowRateCfm: String = ""

    var otherAirflowRateCfh: String = ""

    var otherAirflowRateCmh: String = ""

    var otherMcbSize: String = ""

    var otherRunningCurrent: String = ""

    var efficiencyRating: String = ""

    var weight: String = ""

    var powerSupply: String = ""

    var equipmentType: String = ""

    var pumpHead: String = ""

    /**
     * Piping length limits come in groups of three: a plain field followed by Ft and M variants.
     * There are groups for max length, max height, one room and equivalent length, and the class
     * keeps no link between members of a group.
     */
    var pipingLengthMaxLength: String = ""

    var pipingLengthMaxLengthFt: String = ""

    var pipingLengthMaxLengthM: String = ""

    var pipingLengthMaxHeight: String = ""

    var pipingLengthMaxHeightFt: String = ""

    var pipingLengthMaxHeightM: String = ""

    var pipingLengthForOneRoom: String = ""

    var pipingLengthForOneRoomFt: String = ""

    var pipingLengthForOneRoomM: String = ""

    var pipingLengthEquivLength: String = ""

    var pipingLengthEquivLengthFt: String = ""

    var pipingLengthEquivLengthM: String = ""

    var pipingLengthPdf: String = ""

    /**
     * Stored as free text; this class checks no set of allowed values.
     */
    var gasType: String = ""

    var compressorInverter: String = ""

    var compressorStandard: String = ""

    var additionalGasPreCharge: String = ""

    var additionalGasPipingLength: String = ""

    var additionalGasAddPerMeter: String = ""

    /**
     * Held as text only; nothing in this class evaluates it.
     */
    var airFlowRateFormula: String = ""

    var compressorMotorOutput: String = ""

    var condensorFanMotorOutput: String = ""

    var condensorFanMotorFla: String = ""

    var mcaSize: String = ""

    var heatingCapacityBtuHr: String = ""

    var heatingCapacityKw: String = ""

    var sensibleCapacityBtuHr: String = ""

    var sensibleCapacityKw: String = ""

    var pipeSizeHplpIn: String = ""

    var pipeSizeHplpMm: String = ""

    var externalStaticPressure: String = ""

    var mop: String = ""

    var eerNonDucted: String = ""

    var copNonDucted: String = ""

    var powerPhase: String = ""

    var ieerNonDucted: String = ""

    /**
     * Rating values are strings as well, so ordering or comparing them numerically needs parsing
     * by the reader.
     */
    var seer: String = ""

    var hspf: String = ""

    var cop17: String = ""

    var soundLevel: String = ""

    /**
     * Operating ranges pair an Of field and an Oc field for cooling and for heating, and each is
     * an independent string.
     */
    var operatingRangeCoolingOf: String = ""

    var operatingRangeCoolingOc: String = ""

    var operatingRangeHeatingOf: String = ""

    var operatingRangeHeatingOc: String = ""

    /**
     * The last four fields pair Mm and In values for liquid and gas, and toApiModel copies them in
     * its final lines.
     */
    var minInsulationThicknessLiquidMm: String = ""

    var minInsulationThicknessLiquidIn: String = ""

    var minInsulationThicknessGasMm: String = ""

    var minInsulationThicknessGasIn: String = ""

    // Copies every stored value into a new API model.
    fun toApiModel(): TechSpecModel {
        // apply runs the block with the new TechSpecModel as receiver and then returns that
        // object, so the function returns the filled copy.
        return TechSpecModel().apply {
            // Inside apply, unqualified names resolve to the TechSpecModel receiver, so the label
            // this@RTechSpecModel is what makes the right side read from this record. Without it,
            // each line would assign the target's own value back to itself.
            this.itemId = this@RTechSpecModel.itemId
            this.name = this@RTechSpecModel.name
            // These lines do not follow the declaration order, for example type before
            // capacityBtuPerHour and tag after pipeSizeGas. Since each line reads only from this
            // record, the order does not change the values read.
            this.type = this@RTechSpecModel.type
            this.capacityBtuPerHour = this@RTechSpecModel.capacityBtuPerHour
            this.capacityKw = this@RTechSpecModel.capacityKw
            this.capacityHp = this@RTechSpecModel.capacityHp
            this.pipeThicknessCm = this@RTechSpecModel.pipeThicknessCm
            this.pipeThicknessInch = this@RTechSpecModel.pipeThicknessInch
            this.pipeSizeLiquid = this@RTechSpecModel.pipeSizeLiquid
            this.pipeSizeLiquidInch = this@RTechSpecModel.pipeSizeLiquidInch
            this.pipeSizeLiquidMm = this@RTechSpecModel.pipeSizeLiquidMm
            this.pipeSizeGas = this@RTechSpecModel.pipeSizeGas
            // When adding a property, check that it has a line here. A missing line leaves the API
            // model's field at whatever default TechSpecModel gives it.
            this.tag = this@RTechSpecModel.tag
            this.pipeSizeGasInch = this@RTechSpecModel.pipeSizeGasInch
            this.pipeSizeGasMm = this@RTechSpecModel.pipeSizeGasMm
            this.dimension = this@RTechSpecModel.dimension
            this.dimensionInch = this@RTechSpecModel.dimensionInch
            this.dimensionMm = this@RTechSpecModel.dimensionMm
            this.otherGasCharge = this@RTechSpecModel.otherGasCharge
            this.otherGasChargeLbs = this@RTechSpecModel.otherGasChargeLbs
            this.otherGasChargeKg = this@RTechSpecModel.otherGasChargeKg
            this.otherGasChargeG = this@RTechSpecModel.otherGasChargeG
            this.otherAirflowRate = this@RTechSpecModel.otherAirflowRate
            this.otherAirflowRateCfm = this@RTechSpecModel.otherAirflowRateCfm
            this.otherAirflowRateCfh = this@RTechSpecModel.otherAirflowRateCfh
            this.otherAirflowRateCmh = this@RTechSpecModel.otherAirflowRateCmh
            this.otherMcbSize = this@RTechSpecModel.otherMcbSize
            this.otherRunningCurrent = this@RTechSpecModel.otherRunningCurrent
            this.efficiencyRating = this@RTechSpecModel.efficiencyRating
            this.weight = this@RTechSpecModel.weight
            this.powerSupply = this@RTechSpecModel.powerSupply
            this.equipmentType = this@RTechSpecModel.equipmentType
            this.pumpHead = this@RTechSpecModel.pumpHead
            this.pipingLengthMaxLength = this@RTechSpecModel.pipingLengthMaxLength
            this.pipingLengthMaxLengthFt = this@RTechSpecModel.pipingLengthMaxLengthFt
            this.pipingLengthMaxLengthM = this@RTechSpecModel.pipingLengthMaxLengthM
            this.pipingLengthMaxHeight = this@RTechSpecModel.pipingLengthMaxHeight
            this.pipingLengthMaxHeightFt = this@RTechSpecModel.pipingLengthMaxHeightFt
            this.pipingLengthMaxHeightM = this@RTechSpecModel.pipingLengthMaxHeightM
            this.pipingLengthForOneRoom = this@RTechSpecModel.pipingLengthForOneRoom
            this.pipingLengthForOneRoomFt = this@RTechSpecModel.pipingLengthForOneRoomFt
            this.pipingLengthForOneRoomM = this@RTechSpecModel.pipingLengthForOneRoomM
            this.pipingLengthEquivLength = this@RTechSpecModel.pipingLengthEquivLength
            this.pipingLengthEquivLengthFt = this@RTechSpecModel.pipingLengthEquivLengthFt
            this.pipingLengthEquivLengthM = this@RTechSpecModel.pipingLengthEquivLengthM
            this.pipingLengthPdf = this@RTechSpecModel.pipingLengthPdf
            this.gasType = this@RTechSpecModel.gasType
            this.compressorInverter = this@RTechSpecModel.compressorInverter
            this.compressorStandard = this@RTechSpecModel.compressorStandard
            this.additionalGasPreCharge = this@RTechSpecModel.additionalGasPreCharge
            this.additionalGasPipingLength = this@RTechSpecModel.additionalGasPipingLength
            this.additionalGasAddPerMeter = this@RTechSpecModel.additionalGasAddPerMeter
            this.airFlowRateFormula = this@RTechSpecModel.airFlowRateFormula
            this.compressorMotorOutput = this@RTechSpecModel.compressorMotorOutput
            this.condensorFanMotorOutput = this@RTechSpecModel.condensorFanMotorOutput
            this.condensorFanMotorFla = this@RTechSpecModel.condensorFanMotorFla
            this.mcaSize = this@RTechSpecModel.mcaSize
            this.heatingCapacityBtuHr = this@RTechSpecModel.heatingCapacityBtuHr
            this.heatingCapacityKw = this@RTechSpecModel.heatingCapacityKw
            this.sensibleCapacityBtuHr = this@RTechSpecModel.sensibleCapacityBtuHr
            this.sensibleCapacityKw = this@RTechSpecModel.sensibleCapacityKw
            this.pipeSizeHplpIn = this@RTechSpecModel.pipeSizeHplpIn
            this.pipeSizeHplpMm = this@RTechSpecModel.pipeSizeHplpMm
            this.externalStaticPressure = this@RTechSpecModel.externalStaticPressure
            this.mop = this@RTechSpecModel.mop
            this.powerPhase = this@RTechSpecModel.powerPhase
            this.eerNonDucted = this@RTechSpecModel.eerNonDucted
            this.copNonDucted = this@RTechSpecModel.copNonDucted
            this.ieerNonDucted = this@RTechSpecModel.ieerNonDucted
            this.seer = this@RTechSpecModel.seer
            this.hspf = this@RTechSpecModel.hspf
            this.cop17 = this@RTechSpecModel.cop17
            this.soundLevel = this@RTechSpecModel.soundLevel
            this.operatingRangeCoolingOf = this@RTechSpecModel.operatingRangeCoolingOf
            this.operatingRangeCoolingOc = this@RTechSpecModel.operatingRangeCoolingOc
            this.operatingRangeHeatingOf = this@RTechSpecModel.operatingRangeHeatingOf
            this.operatingRangeHeatingOc = this@RTechSpecModel.operatingRangeHeatingOc
            this.minInsulationThicknessLiquidMm = this@RTechSpecModel.minInsulationThicknessLiquidMm
            this.minInsulationThicknessLiquidIn = this@RTechSpecModel.minInsulationThicknessLiquidIn
            this.minInsulationThicknessGasMm = this@RTechSpecModel.minInsulationThicknessGasMm
            // Kotlin strings are immutable, so a later assignment on either object does not change
            // the other.
            this.minInsulationThicknessGasIn = this@RTechSpecModel.minInsulationThicknessGasIn
        }
    }
}
