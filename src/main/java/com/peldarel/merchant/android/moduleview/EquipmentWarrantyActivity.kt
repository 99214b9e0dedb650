/*
 * Shows warranty text from a view model in a titled scaffold whose app bar carries a share button.
 * The activity reads the display name from the launch intent and stores it and the intent on the
 * view model. It builds a chooser intent from the view model's share text with that title and
 * installs a share action in the app bar. A tap opens the chooser and logs a share event only when
 * the share text is non-empty. The body renders the view model's tnc as plain text.
 */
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
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.peldarel.merchant.android.moduleview.ui.common.TextScreen
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme

class EquipmentWarrantyActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {

            val title = intent.getStringExtra("displayName") ?: ""

            val viewModel: WarrantyViewModel = viewModel()
            viewModel.pageTitle = title
            viewModel.populateIntent(intent)

            TitleAppBarScaffold(headerTitle = title) { _, _, appBarState ->
                val context = LocalContext.current
                // This is built during composition, so the intent carries the share text as it was
                // then, while the click check below calls shareText() again at tap time.
                val shareIntent = Intent.createChooser(
                    Helper.sharingTextIntent(viewModel.shareText()),
                    viewModel.pageTitle
                )

                appBarState.actions = {
                    IconButton(
                        onClick = {
                            if (viewModel.shareText().isNotEmpty()) {
                                context.startActivity(shareIntent)
                                // Logged after the chooser is started, and skipped along with it
                                // when there is nothing to share.
                                CoreAPI().feedLog(
                                    viewModel.moduleName,
                                    action = LogAction.SHARE
                                )
                            }
                        }
                    ) {
                        Icon(
                            Icons.Default.Share,
                            contentDescription = null
                        )
                    }
                }

                WarrantyMainScreen(viewModel.tnc)

            }
        }
    }
}

@Composable
fun WarrantyMainScreen(content: String) = TextScreen(text = content)

@Preview(showBackground = true)
@Composable
fun WarrantyMainScreenPreview() {
    PeldarelKMMTheme {
        WarrantyMainScreen(content = "故障代码与保内保外API（未完成）")
    }
}
