package com.peldarel.merchant.android.moduleview

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.moduleview.ui.common.NavTopAppBar
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction

class ThermistorResistorActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val model = viewModel<ThermistorResistorViewModel>()
            model.populateIntent(intent)

            TitleAppBarScaffold(
                topBar = {
                    NavTopAppBar(model.pageTitle, "") {
                        // LocalContext can only be read in composable scope, not inside the
                        // onClick lambda, so it is captured here.
                        val ctx = LocalContext.current
                        // The chooser holds the share text read when this bar composes.
                        val sendIntent = Intent.createChooser(Helper.sharingTextIntent(model.shareText()), model.pageTitle)
                        IconButton(
                            onClick = {
                                if (model.shareText().isNotEmpty()) {
                                    ctx.startActivity(sendIntent)

                                    // Logged once the chooser opens, whether or not a target is
                                    // picked.
                                    CoreAPI().feedLog(model.moduleName, "", "", LogAction.SHARE)
                                }
                            },
                            content = {
                                Icon(Icons.Filled.Share, null)
                            })
                    }
                },
                content = {
                    ThermistorResistorScreen(model)
                }
            )
        }
    }
}
