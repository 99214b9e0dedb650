/*
 * A single shared (Double) -> Unit callback whose invoke ignores the given value.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsTextfieldComponentsKt51 : Lambda<Unit>(1),
    Function1<Double, Unit> {
  override fun invoke(value: Double) {
  }
}
