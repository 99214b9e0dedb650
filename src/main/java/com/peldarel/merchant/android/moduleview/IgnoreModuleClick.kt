/*
 * Module click handler that does nothing with the clicked module.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.Module

object IgnoreModuleClick : (Module) -> Unit {
    override fun invoke(module: Module) {
    }
}
