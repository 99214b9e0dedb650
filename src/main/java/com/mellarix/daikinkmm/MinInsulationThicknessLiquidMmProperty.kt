package com.mellarix.daikinkmm

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object MinInsulationThicknessLiquidMmProperty : MutablePropertyReference1Impl(RTechSpecModel::class.java, "minInsulationThicknessLiquidMm", "getMinInsulationThicknessLiquidMm()Ljava/lang/String;", 0) {
    override fun get(`$this`: Any): String? {
        return (`$this` as RTechSpecModel).minInsulationThicknessLiquidMm
    }

    /**
     * Null is stored as is; a non-String value throws ClassCastException instead of being
     * converted.
     */
    override fun set(`$this`: Any, value: Any?) {
        (`$this` as RTechSpecModel).minInsulationThicknessLiquidMm = value as String?
    }
}
