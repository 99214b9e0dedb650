package com.peldarel.merchant.android.moduleview

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.moduleview.ui.common.NavTopAppBar
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction

class RefrigerantPropertyActivity: ComponentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContent {
                val model = viewModel<RefrigerantPropertyViewModel>()
                // This runs again whenever the setContent lambda recomposes, not just once per
                // onCreate. The view model itself outlives configuration changes.
                model.populateIntent(intent)
                TitleAppBarScaffold(
                    topBar = {
                        NavTopAppBar(title = model.pageTitle, subtitle = "") {
                            val context = LocalContext.current
                            // The chooser is built during composition, so it captures the share
                            // text at that moment. The click handler re-reads shareText() only for
                            // its emptiness check.
                            val shareIntent = Intent.createChooser(
                                Helper.sharingTextIntent(model.shareText()),
                                model.pageTitle,
                            )
                            IconButton(
                                onClick = {
                                    if (model.shareText().isNotEmpty()) {
                                        context.startActivity(shareIntent)
                                        // The share is logged only after the chooser has been
                                        // launched.
                                        CoreAPI().feedLog(model.moduleName, "", "", LogAction.SHARE)
                                    }
                                }
                            ) {
                                Icon(
                                    painterResource(id = com.peldarel.merchant.android.R.drawable.ic_share_button),
                                    contentDescription = "",
                                )
                            }
                        }
                    }) {
                    RefrigerantPropertyScrollerScreen(model)
                }
            }
        }


}
