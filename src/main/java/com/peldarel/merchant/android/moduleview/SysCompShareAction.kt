package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.content.Intent
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.SysCompCategory
import com.mellarix.daikinkmm.SysCompModel

internal class SysCompShareAction(
    private val viewModel: SysCompViewModel,
    private val context: Context,
    private val shareIntent: Intent,
) : () -> Unit {
    override fun invoke() {
        // Shares nothing while shareText is empty, so the chooser never opens without text.
        if (viewModel.shareText().isNotEmpty()) {
            context.startActivity(shareIntent)
            // Logs only after launching. The casts throw if the selected values aren't SysComp
            // types.
            CoreAPI().feedLog(
                moduleName = viewModel.moduleName,
                category = (viewModel.selectedCategory.value as SysCompCategory).name,
                data = (viewModel.selectedModel.value as SysCompModel).name,
                action = LogAction.SHARE,
            )
        }
    }
}
