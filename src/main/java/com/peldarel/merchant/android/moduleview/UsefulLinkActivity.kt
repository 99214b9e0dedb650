/*
 * Lists useful links and, when one is tapped, asks in a dialog before opening its url with an
 * ACTION_VIEW intent. The tapped link goes into viewModel.selectedLink, and a local showInfo flag
 * shows the dialog. The dialog title and the opened url are both read from selectedLink, so the
 * item click sets it alongside showInfo.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat.startActivity
import com.peldarel.merchant.android.moduleview.ui.common.DataList
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY

class UsefulLinkActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val vm: UsefulLinkViewModel = viewModel()
            val displayName = intent.getStringExtra("displayName").orEmpty()
            vm.setPageTitle(displayName)
            TitleAppBarScaffold(displayName) { _, _ ->
                UsefulLinkScreen(vm)
            }
        }
    }
}

@Composable
fun UsefulLinkScreen(viewModel: UsefulLinkViewModel) {
    val links = viewModel.links
    val context = LocalContext.current
    // Because of remember, the flag lasts only while this composable stays in composition and
    // returns to false on configuration change. selectedLink, held in the view model, survives.
    var showInfo by remember{mutableStateOf(false)}
    Column(modifier = Modifier.padding(horizontal = 0.dp, vertical = viewPaddingY)) {
        // Each row shows the link's name with its description on a second line. The clicked index
        // is ignored.
        DataList(links, onItemClick = { i, link ->
            showInfo = true
            viewModel.selectedLink.value = link
        }, itemString = { _, link ->
            "${link.name}\n${link.description}"
        }, false)
    }
    if (showInfo) {
        // On confirm, the dialog closes first, then an ACTION_VIEW intent is built from
        // selectedLink's url and started with the composable's context.
        viewModel.selectedLink.value.let { link ->
            AlertDialog(onDismissRequest = {
                showInfo = false
            }, title = {
                Text(text = link.name, style = MaterialTheme.typography.h2)
            }, confirmButton = {
                Button(onClick = {
                    showInfo = false
                    val launchBrowserIntent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(viewModel.selectedLink.value.url)
                    )
                    startActivity(context, launchBrowserIntent, null)
                }) {
                    OpenButtonText()
                }
            }, dismissButton = {
                TextButton(onClick = {
                    showInfo = false
                }, colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.secondary)) {
                    // Cancel and taps outside the dialog only clear showInfo. selectedLink keeps
                    // the last link until another row is tapped.
                    CancelButtonText()
                }
            }, text = {
                OpenInBrowserText()
            })
        }
    }
}

/**
 * This preview renders an empty theme block and shows none of this screen.
 */
@Preview(showBackground = true)
@Composable
fun DefaultPreview5() {
    PeldarelKMMTheme {
    }
}
