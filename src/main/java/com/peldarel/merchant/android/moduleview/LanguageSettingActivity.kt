/*
 * Hosts the language picker: the activity builds a LanguageViewModel from its intent and shows
 * LanguageSettingView under a titled app bar. Picking a language stores it as the app-wide
 * selection and refreshes the home model's modules. It then applies the locale through LocaleUtil
 * and Lingver, opens the home view and logs the choice.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.peldarel.merchant.android.moduleview.ui.common.DataList
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.AppViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LocaleUtil
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.localizationContext
import com.yariksoffice.lingver.Lingver

class LanguageSettingActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The title falls back to an empty string when the displayName extra is missing.
        // viewModel() returns the same instance across recompositions, while populateIntent runs
        // again each time this content recomposes.
        setContent {
            // Get title from intent extras
            val title = intent.getStringExtra("displayName") ?: ""

            // Create ViewModel
            val languageViewModel: LanguageViewModel = viewModel()

            // Populate ViewModel with intent data
            languageViewModel.populateIntent(intent)

            TitleAppBarScaffold(
                title = title
            ) { _, _ ->
                LanguageSettingView(vm = languageViewModel)
            }
        }
    }
}

@Composable
fun LanguageSettingView(
    vm: LanguageViewModel,
) {
    // The language list and the module refresh come from the home model provided through the
    // composition, not from vm.
    val homeModel = homeModule.current
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.background.copy(alpha = 0.9f))
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The selection is stored before refreshModules and switchLanguage run. The feed log gets
        // vm.moduleName, an empty second argument and the chosen ISO code. The second lambda
        // builds each row's label from its ISO code.
        DataList(homeModel.listLanguage, { _, langModule ->
            AppViewModel.selectedLanguage = langModule
            homeModel.refreshModules()

            switchLanguage(langModule.isoCode)
            CoreAPI().feedLog(vm.moduleName, "", langModule.isoCode, LogAction.SHOW)
        }, { _, langModule ->
            LocaleUtil.languageText(langModule.isoCode)
        })
    }
}

/**
 * When localizationContext is null nothing happens, and that includes no navigation to the home
 * view.
 */
fun switchLanguage(lang: String) {
    localizationContext?.let { context ->
        LocaleUtil.setLanguage(lang)
        Lingver.getInstance().setLocale(context, lang)
        showHomeView(context)
    }
}
