package com.mellarix.daikinkmm

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * The signature records a String getter; the property type is String, so set takes only a
 * non-null String.
 */
private object MinInsulationThicknessGasInProperty : MutablePropertyReference1Impl(RTechSpecModel::class.java, "minInsulationThicknessGasIn", "getMinInsulationThicknessGasIn()Ljava/lang/String;", 0) {
    override fun get(`$this`: Any?): String? {
        return (`$this` as RTechSpecModel).minInsulationThicknessGasIn
    }

    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as RTechSpecModel).minInsulationThicknessGasIn = value as String
    }
}
