/*
 * Writes a chiller result to CoreRepo.db, then shows a short toast saying it was saved.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.widget.Toast
import com.mellarix.daikinkmm.ChillerCalculatorResult
import com.mellarix.daikinkmm.CoreRepo
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.resultSaved
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveChillerResult(item: ChillerCalculatorResult, context: Context) {
    CoreRepo.db.updateChillerCalculatorResult(item)
    // Toasts must show on the main thread, so this switches there only after the update has run on
    // the caller's dispatcher.
    withContext(Dispatchers.Main) {
        Toast.makeText(
            context,
            resultSaved(L.chillerEfficiency.title),
            Toast.LENGTH_SHORT
        ).show()
    }
}
