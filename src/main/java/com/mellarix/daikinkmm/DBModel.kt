/*
 * Converts plain model objects into their R-prefixed Realm counterparts by building a new Realm
 * object and copying every field into it. Nested collections are converted recursively, so
 * converting a SysCompCategory also converts its models and their compModels. Each child becomes a
 * new Realm object inside a new RealmList. The results are new, unmanaged Realm objects, and
 * storing them is left to the caller.
 */
package com.mellarix.daikinkmm

import io.realm.kotlin.ext.realmListOf

/**
 * Leaf of the system-component tree: copies three scalar fields into a new Realm object, with no
 * child collection to convert.
 */
fun SysCompMatchModel.toRealmObject(): RSysCompMatchModel {
    return RSysCompMatchModel().apply {
        // Inside apply, plain this is the new Realm object, so the label this@toRealmObject is
        // what reaches the source; dropping it would assign each Realm field to itself and leave
        // its default value.
        itemId = this@toRealmObject.itemId
        comment = this@toRealmObject.comment
        dependOnCombo = this@toRealmObject.dependOnCombo
    }
}

/**
 * Middle level of the tree: copies the scalar fields, then rebuilds compModels by converting each
 * match model, so SysCompCategory conversion reaches down two levels through this function.
 */
fun SysCompModel.toRealmObject(): RSysCompModel {
    return RSysCompModel().apply {
        itemId = this@toRealmObject.itemId
        name = this@toRealmObject.name
        detailType = this@toRealmObject.detailType
        detailPdfUrl = this@toRealmObject.detailPdfUrl
        modelType = this@toRealmObject.modelType
        tag = this@toRealmObject.tag
        // A fresh RealmList of converted elements is built instead of reusing the source list; an
        // empty source list yields an empty RealmList, and element order follows the source.
        compModels =
            realmListOf<RSysCompMatchModel>().apply {
                addAll(this@toRealmObject.compModels.map { it.toRealmObject() })
            }
    }
}

/**
 * Top of the system-component tree: models are converted one by one, and each converts its own
 * compModels, so one call copies the whole subtree. parentCategoryId is copied as a plain value,
 * so categories link to each other by id, not by object reference.
 */
fun SysCompCategory.toRealmObject(): RSysCompCategory {
    return RSysCompCategory().apply {
        itemId = this@toRealmObject.itemId
        name = this@toRealmObject.name
        order = this@toRealmObject.order
        level = this@toRealmObject.level
        parentCategoryId = this@toRealmObject.parentCategoryId
        // Example: a category with 2 models that hold 3 and 0 match models yields 1
        // RSysCompCategory, 2 RSysCompModel and 3 RSysCompMatchModel objects, all newly created.
        models = realmListOf<RSysCompModel>().apply {
            addAll(this@toRealmObject.models.map { it.toRealmObject() })
        }
    }
}

/**
 * Same shape as the system-component category but one level shallower, since each element is
 * converted by TechSpecModel.toRealmObject into a flat RTechSpecModel with no nested list.
 */
fun TechSpecCategory.toRealmObject(): RTechSpecCategory {
    return RTechSpecCategory().apply {
        itemId = this@toRealmObject.itemId
        name = this@toRealmObject.name
        order = this@toRealmObject.order
        level = this@toRealmObject.level
        parentCategoryId = this@toRealmObject.parentCategoryId
        models = realmListOf<RTechSpecModel>().apply {
            addAll(this@toRealmObject.models.map { it.toRealmObject() })
        }
    }

}

/**
 * Flat field-by-field copy with no nested objects; a property that exists on both classes but is
 * not assigned here stays at the Realm object's default.
 */
fun TechSpecModel.toRealmObject(): RTechSpecModel {
    return RTechSpecModel().apply {
        itemId = this@toRealmObject.itemId
        name = this@toRealmObject.name
        type = this@toRealmObject.type
        tag = this@toRealmObject.tag

        // Quantities come in several unit variants; each variant is copied as is and none is
        // computed from another, so values that disagree in the source still disagree after
        // conversion.
        capacityBtuPerHour = this@toRealmObject.capacityBtuPerHour
        capacityKw = this@toRealmObject.capacityKw
        capacityHp = this@toRealmObject.capacityHp

        pipeThicknessCm = this@toRealmObject.pipeThicknessCm
        pipeThicknessInch = this@toRealmObject.pipeThicknessInch

        pipeSizeLiquid = this@toRealmObject.pipeSizeLiquid
        pipeSizeLiquidInch = this@toRealmObject.pipeSizeLiquidInch
        pipeSizeLiquidMm = this@toRealmObject.pipeSizeLiquidMm
        pipeSizeGas = this@toRealmObject.pipeSizeGas
        pipeSizeGasInch = this@toRealmObject.pipeSizeGasInch
        pipeSizeGasMm = this@toRealmObject.pipeSizeGasMm
        dimensionInch = this@toRealmObject.dimensionInch
        dimensionMm = this@toRealmObject.dimensionMm
        otherGasCharge = this@toRealmObject.otherGasCharge
        otherGasChargeLbs = this@toRealmObject.otherGasChargeLbs
        otherGasChargeKg = this@toRealmObject.otherGasChargeKg
        otherGasChargeG = this@toRealmObject.otherGasChargeG
        otherAirflowRate = this@toRealmObject.otherAirflowRate
        otherAirflowRateCfm = this@toRealmObject.otherAirflowRateCfm
        otherAirflowRateCfh = this@toRealmObject.otherAirflowRateCfh
        otherAirflowRateCmh = this@toRealmObject.otherAirflowRateCmh
        otherMcbSize = this@toRealmObject.otherMcbSize
        otherRunningCurrent = this@toRealmObject.otherRunningCurrent
        efficiencyRating = this@toRealmObject.efficiencyRating
        powerSupply = this@toRealmObject.powerSupply
        weight = this@toRealmObject.weight

        equipmentType = this@toRealmObject.equipmentType
        pumpHead = this@toRealmObject.pumpHead

        pipingLengthMaxLength = this@toRealmObject.pipingLengthMaxLength
        pipingLengthMaxLengthFt = this@toRealmObject.pipingLengthMaxLengthFt
        pipingLengthMaxLengthM = this@toRealmObject.pipingLengthMaxLengthM
        pipingLengthMaxHeight = this@toRealmObject.pipingLengthMaxHeight
        pipingLengthMaxHeightFt = this@toRealmObject.pipingLengthMaxHeightFt
        pipingLengthMaxHeightM = this@toRealmObject.pipingLengthMaxHeightM
        pipingLengthForOneRoom = this@toRealmObject.pipingLengthForOneRoom
        pipingLengthForOneRoomFt = this@toRealmObject.pipingLengthForOneRoomFt
        pipingLengthForOneRoomM = this@toRealmObject.pipingLengthForOneRoomM
        pipingLengthEquivLength = this@toRealmObject.pipingLengthEquivLength
        pipingLengthEquivLengthFt = this@toRealmObject.pipingLengthEquivLengthFt
        pipingLengthEquivLengthM = this@toRealmObject.pipingLengthEquivLengthM

        pipingLengthPdf = this@toRealmObject.pipingLengthPdf

        gasType = this@toRealmObject.gasType
        compressorInverter = this@toRealmObject.compressorInverter
        compressorStandard = this@toRealmObject.compressorStandard
        additionalGasPreCharge = this@toRealmObject.additionalGasPreCharge
        additionalGasPipingLength = this@toRealmObject.additionalGasPipingLength
        additionalGasAddPerMeter = this@toRealmObject.additionalGasAddPerMeter

        // Ratings, electrical values and operating ranges are likewise copied unchanged, with no
        // rounding or range checks.
        airFlowRateFormula = this@toRealmObject.airFlowRateFormula
        compressorMotorOutput = this@toRealmObject.compressorMotorOutput
        condensorFanMotorOutput = this@toRealmObject.condensorFanMotorOutput
        condensorFanMotorFla = this@toRealmObject.condensorFanMotorFla
        mcaSize = this@toRealmObject.mcaSize
        heatingCapacityBtuHr = this@toRealmObject.heatingCapacityBtuHr
        heatingCapacityKw = this@toRealmObject.heatingCapacityKw
        sensibleCapacityBtuHr = this@toRealmObject.sensibleCapacityBtuHr
        sensibleCapacityKw = this@toRealmObject.sensibleCapacityKw
        pipeSizeHplpIn = this@toRealmObject.pipeSizeHplpIn
        pipeSizeHplpMm = this@toRealmObject.pipeSizeHplpMm
        externalStaticPressure = this@toRealmObject.externalStaticPressure
        powerPhase = this@toRealmObject.powerPhase
        eerNonDucted = this@toRealmObject.eerNonDucted
        copNonDucted = this@toRealmObject.copNonDucted
        ieerNonDucted = this@toRealmObject.ieerNonDucted
        seer = this@toRealmObject.seer
        hspf = this@toRealmObject.hspf
        mop = this@toRealmObject.mop
        cop17 = this@toRealmObject.cop17
        soundLevel = this@toRealmObject.soundLevel
        operatingRangeCoolingOf = this@toRealmObject.operatingRangeCoolingOf
        operatingRangeCoolingOc = this@toRealmObject.operatingRangeCoolingOc
        operatingRangeHeatingOf = this@toRealmObject.operatingRangeHeatingOf
        operatingRangeHeatingOc = this@toRealmObject.operatingRangeHeatingOc
        minInsulationThicknessLiquidMm = this@toRealmObject.minInsulationThicknessLiquidMm
        minInsulationThicknessLiquidIn = this@toRealmObject.minInsulationThicknessLiquidIn
        minInsulationThicknessGasMm = this@toRealmObject.minInsulationThicknessGasMm
        minInsulationThicknessGasIn = this@toRealmObject.minInsulationThicknessGasIn
    }
}

/**
 * Flat copy of one saved chiller calculation; itemId and createdDate come from the source, so
 * conversion never creates a new id or date.
 */
fun ChillerCalculatorResult.toRealmObject(): RChillerCalculatorResult {
    return RChillerCalculatorResult().apply {
        itemId = this@toRealmObject.itemId
        dataInputMode = this@toRealmObject.dataInputMode
        powerInputMode = this@toRealmObject.powerInputMode
        temperature = this@toRealmObject.temperature
        tempEnter = this@toRealmObject.tempEnter
        tempLeave = this@toRealmObject.tempLeave
        flow = this@toRealmObject.flow
        capacity = this@toRealmObject.capacity
        cop = this@toRealmObject.cop
        kwTon = this@toRealmObject.kwTon
        // Unit fields sit beside the numbers they describe and the numbers are not converted, so
        // each value must be read together with its unit.
        tempUnit = this@toRealmObject.tempUnit
        flowUnit = this@toRealmObject.flowUnit
        capacityUnit = this@toRealmObject.capacityUnit
        useTemperatureOptions = this@toRealmObject.useTemperatureOptions
        voltage = this@toRealmObject.voltage
        current = this@toRealmObject.current
        powerFactor = this@toRealmObject.powerFactor
        powerInput = this@toRealmObject.powerInput
        siteName = this@toRealmObject.siteName
        chillerModel = this@toRealmObject.chillerModel
        remark = this@toRealmObject.remark
        createdDate = this@toRealmObject.createdDate
    }
}
