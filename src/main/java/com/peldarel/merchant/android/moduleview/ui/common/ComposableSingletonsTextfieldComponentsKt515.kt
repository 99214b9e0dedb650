/*
 * A single shared (String) -> Unit callback that ignores its argument and returns.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsTextfieldComponentsKt515 : Lambda<Unit>(1),
    Function1<String, Unit> {
  override fun invoke(it: String) {
  }
}
