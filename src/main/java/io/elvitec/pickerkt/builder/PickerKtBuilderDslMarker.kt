/*
 * Marks builder classes so nested DSL blocks can't implicitly reach an outer builder's members.
 */
package io.elvitec.pickerkt.builder

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@DslMarker
@Retention(AnnotationRetention.RUNTIME)
annotation class PickerKtBuilderDslMarker
