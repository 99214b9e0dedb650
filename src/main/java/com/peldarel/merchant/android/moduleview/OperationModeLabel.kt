/*
 * Labels an operation mode with its toString text, ignoring the list index it is given.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.OperationDataChecker

class OperationModeLabel() : (Int, OperationDataChecker.OperationMode) -> String {
    override fun invoke(index: Int, operationMode: OperationDataChecker.OperationMode)
    = operationMode.toString()
}
