package com.mellarix.daikinkmm

import io.realm.kotlin.types.RealmObject

// Realm model holding the technical specification of a unit; every value is stored as text.
class RTechSpecModel : RealmObject {

    /**
     * Every property has a default, so Kotlin generates the no-argument constructor Realm needs.
     * itemId has no primary-key annotation, so Realm does not stop two objects from sharing an
     * itemId.
     */
    var itemId: String = ""

    var name: String = ""

    var capacityBtuPerHour: String = ""

    var type: String = ""

    var tag: String = ""

    var capacityKw: String = ""

    /**
     * Each unit is stored in its own field. Nothing here keeps capacityBtuPerHour, capacityKw and
     * capacityHp in step, so writers must update them together.
     */
    var capacityHp: String = ""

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

    var gasType: String = ""

    var compressorInverter: String = ""

    var compressorStandard: String = ""

    var additionalGasPreCharge: String = ""

    var additionalGasPipingLength: String = ""

    var additionalGasAddPerMeter: String = ""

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

    var seer: String = ""

    var hspf: String = ""

    var cop17: String = ""

    var soundLevel: String = ""

    var operatingRangeCoolingOf: String = ""

    var operatingRangeCoolingOc: String = ""

    var operatingRangeHeatingOf: String = ""

    var operatingRangeHeatingOc: String = ""

    /**
     * The millimetre and inch thicknesses are independent fields, and no conversion links them.
     */
    var minInsulationThicknessLiquidMm: String = ""

    var minInsulationThicknessLiquidIn: String = ""

    var minInsulationThicknessGasMm: String = ""

    var minInsulationThicknessGasIn: String = ""

}
