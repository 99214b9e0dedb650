/*
 * A shared () -> MutableState<String> factory. Each invoke builds a new observable state that
 * starts as an empty string, so separate calls never share edits.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsTextfieldComponentsKt51SearchTerm2 : Lambda<MutableState<String>>(0),
    Function0<MutableState<String>> {
  override fun invoke(): MutableState<String> = mutableStateOf("")
}
