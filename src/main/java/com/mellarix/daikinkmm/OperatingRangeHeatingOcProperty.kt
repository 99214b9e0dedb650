/*
 * Kotlin property reference that reads and writes operatingRangeHeatingOc on an RTechSpecModel,
 * casting the untyped receiver and value.
 */
package com.mellarix.daikinkmm

import kotlin.jvm.internal.MutablePropertyReference1Impl

private object OperatingRangeHeatingOcProperty : MutablePropertyReference1Impl(RTechSpecModel::class.java, "operatingRangeHeatingOc", "getOperatingRangeHeatingOc()Ljava/lang/String;", 0) {
    override fun get(`$this`: Any?): String? {
        return (`$this` as RTechSpecModel).operatingRangeHeatingOc
    }

    /**
     * A null or non-String value throws at the cast.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as RTechSpecModel).operatingRangeHeatingOc = value as String
    }
}
