/*
 * A (String) -> Unit callback that writes each string it receives into the MutableState it was
 * built with, so Compose code that reads that state sees the new search term.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class ComposableSingletonsTextfieldComponentsKt5121(private val
    searchTermDelegate: MutableState<String>) : Lambda<Unit>(1), Function1<String, Unit> {
  override fun invoke(it: String) {
    searchTermDelegate.value = it
  }
}
