/*
 * Runs a DSL block on a fresh configuration builder and returns what it builds.
 */
package io.elvitec.pickerkt.builder

object PickerKt {
    fun picker(builderScope: PickerKtConfiguration.Builder.() -> Unit): PickerKtConfiguration {
        return PickerKtConfiguration.Builder().apply(builderScope).build()
    }
}
