/*
 * Checks operating readings for a cooling or heating mode and reports likely faults.
 * validateFields converts every temperature to Celsius and the pressure to megapascals. It then
 * compares them with fixed thresholds per mode and collects OperationDataError entries, each
 * pairing an OperationError with an OperationFields tag. Display text comes from the enums'
 * toString overrides, which errorMessage and modeLocalized expose. The result is never empty:
 * without findings it holds one NoIssue entry, and each error appears at most once.
 */
package com.mellarix.daikinkmm

class OperationDataChecker {
    /**
     * Tags the input field an error is tied to; None marks errors tied to no field, such as those
     * from the temperature-difference checks.
     */
    enum class OperationFields(){
        A,
        B,
        C,
        D,
        E,
        F,
        G,
        None
    }
    /**
     * Each mode's toString builds its text from L.operationChecker.title; None yields an empty
     * string.
     */
    enum class OperationMode {
        Cooling {
            override fun toString(): String {
                return cooling(L.operationChecker.title)
            }
        },
        Heating {
            override fun toString(): String {
                return heating(L.operationChecker.title)
            }
        },
        None {
            override fun toString(): String {
                return ""
            }
        }
    }

    /**
     * Each constant's toString builds its message from L.operationChecker.error, so errorMessage
     * and any string conversion return that text; NoIssue is the default error of
     * OperationDataError.
     */
    enum class OperationError {
        GasLeakBentPipe {
            override fun toString(): String {
                return gasLeakBentPipe(L.operationChecker.error)
            }
        },
        InsufficientIndoorCooling{
            override fun toString(): String {
                return insufficientIndoorCooling(L.operationChecker.error)
            }
        },
        InsufficientIndoorHeating{
            override fun toString(): String {
                return insufficientIndoorHeating(L.operationChecker.error)
            }
        },
        OutdoorShortCircuit{
            override fun toString(): String {
                return outdoorShortCirtcuit(L.operationChecker.error)
            }
        },
        CoolingUpperLimitExceed{
            override fun toString(): String {
                return coolingUpperLimit(L.operationChecker.error)
            }
        },
        CloggedIndoorAirFilter{
            override fun toString(): String {
                return cloggedIndoorFilter(L.operationChecker.error)
            }
        },
        IndoorHeatExchangerClogged{
            override fun toString(): String {
                return indoorHeatExchangerClog(L.operationChecker.error)
            }
        },
        LiquidShutoffValveClosed{
            override fun toString(): String {
                return liquidShutoffValve(L.operationChecker.error)
            }
        },
        OuterEEVClosed{
            override fun toString(): String {
                return outerEEVClosed(L.operationChecker.error)
            }
        },
        GasShutoffValveClosed{
            override fun toString(): String {
                return gasShutoffValve(L.operationChecker.error)
            }
        },
        CompressorCompressionFailure{
            override fun toString(): String {
                return compressorCompressionFail(L.operationChecker.error)
            }
        },
        FourwayValveMalfunction{
            override fun toString(): String {
                return fourwayValve(L.operationChecker.error)
            }
        },
        OutdoorHeatExchangerClogged{
            override fun toString(): String {
                return outdoorHeatExchangerClog(L.operationChecker.error)
            }
        },
        NonCondensableGasContamination{
            override fun toString(): String {
                return nonCondensableGasContamination(L.operationChecker.error)
            }
        },
        NoIssue{
            override fun toString(): String {
                return noIssue(L.operationChecker.error)
            }
        },
    }

    /**
     * Gives the same text as the matching OperationMode.toString; None falls to the else branch
     * and returns an empty string.
     */
    fun modeLocalized(v: OperationMode): String {
        return when (v) {
            OperationMode.Heating -> heating(L.operationChecker.title)
            OperationMode.Cooling -> cooling(L.operationChecker.title)
            else -> ""
        }
    }

    fun errorMessage(error: OperationError): String{
        return error.toString()
    }

    /**
     * All temperatures share tempUnit, so they must be given in one unit. A null hpPressure skips
     * every pressure check, and mode None runs only the outdoor short-circuit check.
     */
    fun validateFields(
        mode: OperationMode,
        indoorTemp: Double,
        targetTemp: Double,
        refTemp: Double,
        coolingTemp: Double,
        floatingEvapTDTemp: Double,
        outdoorTemp: Double,
        hpPressure: Double?,
        tempUnit: UnitConversion.Unit,
        pressureUnit: UnitConversion.Unit
    ): List<OperationDataError> {
        var returnValue: ArrayList<OperationDataError> = arrayListOf()
        var indoorC = tempUnit.convertTo(indoorTemp, UnitConversion.Temperature.Celcius)
        var targetC = tempUnit.convertTo(targetTemp, UnitConversion.Temperature.Celcius)
        var refC = tempUnit.convertTo(refTemp, UnitConversion.Temperature.Celcius)
        var coolingC = tempUnit.convertTo(coolingTemp, UnitConversion.Temperature.Celcius)
        var floatingEvapC = tempUnit.convertTo(floatingEvapTDTemp, UnitConversion.Temperature.Celcius)
        var outdoorC = tempUnit.convertTo(outdoorTemp, UnitConversion.Temperature.Celcius)
        // The conversion runs even for a null pressure, but pressureMpa is only read inside the
        // hpPressure != null blocks.
        var pressureMpa = pressureUnit.convertTo(hpPressure, UnitConversion.Pressure.MegaPascal)

        if (mode == OperationMode.Cooling){
            // Indoor minus target in Celsius; for example, indoor 30 and target 24 give 6, which
            // is below 8, so GasLeakBentPipe is added with no field. A difference of exactly 8
            // matches neither this check nor the next.
            val value = indoorC - targetC
            if (value < 8){
                returnValue.add(OperationDataError(error = OperationError.GasLeakBentPipe))
            }

            // Needs both a gap above 8 and indoorC above 28: indoor 30 with target 20 gives 10 and
            // passes, while indoor 27 with target 18 gives 9 but fails on indoorC.
            if(value > 8 && indoorC > 28){
                returnValue.add(OperationDataError(error = OperationError.InsufficientIndoorCooling, field = OperationFields.A))
            }

            if (refC > 43){
                returnValue.add(OperationDataError(error = OperationError.CoolingUpperLimitExceed, field = OperationFields.C))
            }

            // A negative value adds two possible causes, both tied to field E.
            if (floatingEvapC < 0){
                returnValue.add(OperationDataError(error = OperationError.CloggedIndoorAirFilter, field = OperationFields.E))
                returnValue.add(OperationDataError(error = OperationError.IndoorHeatExchangerClogged, field = OperationFields.E))
            }

            // Pressures from 0.8 to 1.1 MPa inclusive fire neither branch.
            if (hpPressure != null){
                if (pressureMpa < 0.8){
                    returnValue.add(OperationDataError(error = OperationError.GasLeakBentPipe, field = OperationFields.G))
                    returnValue.add(OperationDataError(error = OperationError.LiquidShutoffValveClosed, field = OperationFields.G))
                    returnValue.add(OperationDataError(error = OperationError.OuterEEVClosed, field = OperationFields.G))
                }

                if(pressureMpa > 1.1){
                    returnValue.add(OperationDataError(error = OperationError.GasShutoffValveClosed, field = OperationFields.G))
                    returnValue.add(OperationDataError(error = OperationError.CompressorCompressionFailure, field = OperationFields.G))
                    returnValue.add(OperationDataError(error = OperationError.FourwayValveMalfunction, field = OperationFields.G))
                }
            }

        }

        if (mode == OperationMode.Heating){
            val value = indoorC - targetC
            // Same low-difference check as cooling; differences from 8 through 10 inclusive
            // trigger neither this check nor the next.
            if (value < 8){
                returnValue.add(OperationDataError(error = OperationError.GasLeakBentPipe))
            }

            // For example, indoor 22 and target 10 give 12, which is above 10, and indoor 22 is
            // above 15, so InsufficientIndoorHeating is added.
            if(value > 10 && indoorC > 15){
                returnValue.add(OperationDataError(error = OperationError.InsufficientIndoorHeating, field = OperationFields.A))
            }

            if (hpPressure != null){
                // In heating, pressures from 2.3 to 3.3 MPa inclusive pass; both out-of-range
                // sides add GasLeakBentPipe.
                if (pressureMpa < 2.3){
                    returnValue.add(OperationDataError(error = OperationError.GasLeakBentPipe, field = OperationFields.G))
                    returnValue.add(OperationDataError(error = OperationError.OutdoorHeatExchangerClogged, field = OperationFields.G))
                }

                if (pressureMpa > 3.3){
                    returnValue.add(OperationDataError(error = OperationError.GasLeakBentPipe, field = OperationFields.G))
                    returnValue.add(OperationDataError(error = OperationError.IndoorHeatExchangerClogged, field = OperationFields.G))
                    returnValue.add(OperationDataError(error = OperationError.NonCondensableGasContamination, field = OperationFields.G))
                }
            }
        }

        // Runs for every mode; for example, refC 40 and outdoorC 33 differ by 7, so
        // OutdoorShortCircuit is added.
        if (refC - outdoorC > 5){
            returnValue.add(OperationDataError(error = OperationError.OutdoorShortCircuit, field = OperationFields.G))
        }

        // Guarantees a non-empty result with one default entry: NoIssue with field None.
        if (returnValue.isEmpty()){
            returnValue.add(OperationDataError())
        }

        // Since the first entry wins, a GasLeakBentPipe from the temperature check keeps field
        // None even when a pressure check later adds the same error with field G; the order of
        // first appearance is kept.
        return returnValue.distinctBy { it.error } // keep only the first entry per error
    }
}
