package com.mellarix.daikinkmm

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object MinInsulationThicknessLiquidInProperty : MutablePropertyReference1Impl(RTechSpecModel::class.java, "minInsulationThicknessLiquidIn", "getMinInsulationThicknessLiquidIn()Ljava/lang/String;", 0) {
    /**
     * The Any? parameter accepts any receiver, but anything other than an RTechSpecModel throws
     * here.
     */
    override fun get(`$this`: Any?): String? {
        return (`$this` as RTechSpecModel).minInsulationThicknessLiquidIn
    }

    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as RTechSpecModel).minInsulationThicknessLiquidIn = value as String
    }
}
