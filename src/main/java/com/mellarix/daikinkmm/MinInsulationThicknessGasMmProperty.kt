package com.mellarix.daikinkmm

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object MinInsulationThicknessGasMmProperty : MutablePropertyReference1Impl(RTechSpecModel::class.java, "minInsulationThicknessGasMm", "getMinInsulationThicknessGasMm()Ljava/lang/String;", 0) {
    override fun get(`$this`: Any?): String? {
        return (`$this` as RTechSpecModel).minInsulationThicknessGasMm
    }

    /**
     * The value must be a String; null or any other type fails at the cast and nothing is
     * assigned.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as RTechSpecModel).minInsulationThicknessGasMm = value as String
    }
}
