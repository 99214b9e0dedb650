/*
 * Property reference giving get and set access to RTechSpecModel's pipeThicknessCm through an
 * untyped receiver.
 */
package com.mellarix.daikinkmm

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object PipeThicknessCmProperty : MutablePropertyReference1Impl(RTechSpecModel::class.java, "pipeThicknessCm", "getPipeThicknessCm()Ljava/lang/String;", 0) {
    override fun get(`$this`: Any?): String? {
        return (`$this` as RTechSpecModel).pipeThicknessCm
    }

    /**
     * Null or non-String values throw before assignment, leaving the field unchanged.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as RTechSpecModel).pipeThicknessCm = value as String
    }
}
