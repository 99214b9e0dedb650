package com.mellarix.daikinkmm

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object MinInsulationThicknessLiquidMmProperty : MutablePropertyReference1Impl(RTechSpecModel::class.java, "minInsulationThicknessLiquidMm", "getMinInsulationThicknessLiquidMm()Ljava/lang/String;", 0) {
    override fun get(`$this`: Any?): String? {
        return (`$this` as RTechSpecModel).minInsulationThicknessLiquidMm
    }

    /**
     * Null or a non-String value throws at the cast instead of being stored or converted.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as RTechSpecModel).minInsulationThicknessLiquidMm = value as String
    }
}
