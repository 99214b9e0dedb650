/*
 * A single shared () -> Unit callback that does nothing when invoked.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsTextfieldComponentsKt513 : Lambda<Unit>(0),
    Function0<Unit> {
  override fun invoke() {
  }
}
