package com.mellarix.daikinkmm

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object PipeThicknessInchProperty : MutablePropertyReference1Impl(RTechSpecModel::class.java, "pipeThicknessInch", "getPipeThicknessInch()Ljava/lang/String;", 0) {
    override fun get(`$this`: Any?): String? {
        return (`$this` as RTechSpecModel).pipeThicknessInch
    }

    /**
     * A wrong receiver fails its cast before the value's String cast is even evaluated.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as RTechSpecModel).pipeThicknessInch = value as String
    }
}
