/*
 * Shows the settings screen. SettingActivity gets a HomeModuleViewModel, hands it the launching
 * intent through populateIntent and renders SettingScreen from it. SettingScreen reads
 * viewModel.listSetting and draws the entry named "profile" first, as a clickable card around
 * ProfileView, followed by a FormButtonRow for each other entry. Clicking any row other than
 * logout goes through checkPermissionOpenModule. The logout row instead fills the dialog title and
 * message state and raises openDialog, so the confirmation AlertDialog appears, and only that
 * dialog's confirm button calls AppState.logout.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.peldarel.merchant.android.AppState
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.AppViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.LocaleUtil
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.ModuleEnum
import com.mellarix.daikinkmm.cancel
import com.mellarix.daikinkmm.confirmLogout
import com.mellarix.daikinkmm.logout
import com.mellarix.daikinkmm.ok
import com.mellarix.daikinkmm.settings

class SettingActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // viewModel() scopes the model to this activity, so the same instance comes back on
            // recomposition and survives configuration changes.
            val model: HomeModuleViewModel = viewModel()
            // populateIntent sits inside setContent, so it runs on each composition of this
            // content rather than once per onCreate.
            model.populateIntent(intent)

            SettingScreen(model)
        }
    }
}

@Composable
fun SettingScreen(viewModel: HomeModuleViewModel) {
    val title = settings(L.Companion.bottomNavigation.title)
    val context = LocalContext.current
    // openDialog drives the logout confirmation. remember keeps it across recompositions, but
    // unlike rememberSaveable it resets to false after a configuration change.
    val openDialog = remember { mutableStateOf(false) }
    // The dialog's title and message start empty and are filled at the moment the logout row is
    // clicked, so the dialog shows the text chosen at that click.
    val title_dialog = remember { mutableStateOf("") }
    val message_dialog = remember { mutableStateOf("") }

    LaunchedEffect(Unit){

    }

    // The content lambda's two arguments go unused; the bar keeps the fixed title passed in here.
    TitleAppBarScaffold(title) { _, _ ->
        Column(
            modifier = Modifier
                .background(color = MaterialTheme.colors.background.copy(alpha = 0.9f))
                .padding(
                        horizontal = viewPaddingX,
                        vertical = viewPaddingY
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Profile module
                val profileModule = viewModel.listSetting.filter { s -> s.name == "profile" }.firstOrNull()
                // Without an entry named "profile" the card and the spacer after it are skipped
                // altogether; with several such entries, only the first is drawn.
                profileModule?.also { module ->
                    BaseCard(
                        modifier = Modifier.clickable {
                            // Tapping the card goes through the same checkPermissionOpenModule
                            // path as every non-logout row below.
                            checkPermissionOpenModule(viewModel,module,context)
                        },
                        paddingValues = PaddingValues(
                            bottom = viewPaddingY
                        )
                    ) {
                        // ProfileView returns early when there is no login profile, which leaves
                        // the card without content.
                        ProfileView()
                    }
                    Spacer(modifier = Modifier.height(spacerDefaultHeight))
                }

                // Every other module apart from profile
                for (module in viewModel.listSetting){
                    // enumOf maps the setting's name to a module type, and that type, not the raw
                    // name, decides both which rows are skipped here and which click branch runs
                    // below.
                    val module_type = ModuleEnum.enumOf(module.name)
                    if(module_type != ModuleEnum.ModuleType.Profile) {
                        var currentTitle = ""
                        var currentSubtitle = ""
                        // Only the display language row gets a title, with the current language
                        // text as its subtitle. Every other row passes an empty title and uses the
                        // module's displayName as its subtitle.
                        if (module.name == ModuleEnum.ModuleType.DisplayLanguage.code) {
                            currentTitle = module.displayName
                            currentSubtitle = LocaleUtil.currentLanguageText()
                        } else {
                            currentSubtitle = module.displayName
                        }
                        // The third argument is an empty placeholder; the trailing lambda is the
                        // row's click handler.
                        FormButtonRow(currentTitle,currentSubtitle,"", {
                            when(module_type){

                                // Logout does not sign out here. It only prepares and opens the
                                // confirmation dialog and calls feedLog with LogAction.SHOW;
                                // signing out happens from the dialog's confirm button.
                                ModuleEnum.ModuleType.Logout -> {
                                    title_dialog.value = logout(L.Companion.general.title)
                                    message_dialog.value = confirmLogout(L.Companion.general.message)
                                    openDialog.value = true

                                    CoreAPI().feedLog(module.name,
                                        settings(L.Companion.track.tab),
                                        logout(L.Companion.track.action),
                                        LogAction.SHOW
                                        )
                                }
                                else -> {
                                    checkPermissionOpenModule(viewModel,module,context)
                                }
                            }
                        })
                    }
                }
            }
        }


    // The AlertDialog is composed whenever openDialog is true. Dismissing, cancelling and
    // confirming each clear the flag, and only confirm goes on to AppState.logout(context).
    if (openDialog.value) {
        androidx.compose.material.AlertDialog(
            onDismissRequest = {
                openDialog.value = false
            },
            confirmButton = {
                androidx.compose.material.Button(
                    onClick = {
                        openDialog.value = false
                        // Confirm Button

                        AppState.logout(context)
                    }) {
                    Text(ok(L.general.button))
                }
            },
            dismissButton =
            {
                androidx.compose.material.TextButton(
                    onClick = {
                        openDialog.value = false
                    }) {
                    Text(cancel(L.general.button))
                }
            }
            ,
            title = {
                Text(text = title_dialog.value, style = MaterialTheme.typography.h2)
            }
            ,
            text = {
                Text(text = message_dialog.value, style = MaterialTheme.typography.body1)
            }
        )
    }
}

/**
 * The signed-in user: name, email and company.
 */
@Composable
fun ProfileView() {
    // The elvis return leaves the composable before any layout is emitted when there is no login
    // data or no user profile.
    val profile = AppViewModel.loginData?.userProfile ?: return
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = viewPaddingX, vertical = viewPaddingY)) {
        // trim only strips the ends. For example, an empty salutation with first name "A" and last
        // name "B" gives " A B", which is trimmed to "A B".
        Text(text = "${profile.salutation} ${profile.firstName} ${profile.lastName}".trim(), style = MaterialTheme.typography.h2)
        Text(text = profile.email, style = MaterialTheme.typography.body1)
        // The company line appears only when companyName is non-empty, while the email line is
        // drawn even when it is empty.
        if (profile.companyName.isNotEmpty()) {
            Text(text = profile.companyName, style = MaterialTheme.typography.caption)
        }
    }
}

@Preview
@Composable
fun SettingPreview() {
    PeldarelKMMTheme {
    }
}
