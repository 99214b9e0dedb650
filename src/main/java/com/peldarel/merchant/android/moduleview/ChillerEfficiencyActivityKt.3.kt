package com.peldarel.merchant.android.moduleview

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.FormBaseTextField
import com.peldarel.merchant.android.moduleview.ui.common.FormTextField
import com.peldarel.merchant.android.moduleview.ui.common.SectionHeader
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultWidth
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.mellarix.daikinkmm.CoreRepo
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.chillerModel
import com.mellarix.daikinkmm.history
import com.mellarix.daikinkmm.inputSiteName
import com.mellarix.daikinkmm.remark
import com.mellarix.daikinkmm.required
import com.mellarix.daikinkmm.resultSaved
import com.mellarix.daikinkmm.save
import com.mellarix.daikinkmm.siteDetails
import com.mellarix.daikinkmm.siteName
import com.mellarix.daikinkmm.toRealmObject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

// Site details section of the chiller efficiency screen: the site name,
// chiller model and remark fields, then the save and history buttons.
@Composable
fun SiteDetails(
    navController: NavHostController,
    viewModel: ChillerEfficiencyViewModel,
    historyMode: Boolean = false
) {
    // The context is captured during composition because the click handler and the coroutine need
    // it for toasts and the history save.
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    SectionHeader(title = siteDetails(L.chillerEfficiency.title))

    // The "required" placeholder matches the check on save, but that check applies only outside
    // history mode.
    FormTextField(
        title = siteName(L.chillerEfficiency.title),
        userInput = viewModel.siteName,
        placeholder = required(L.general.placeholder),
        onClearClick = { viewModel.siteName = "" },
        onValueChange = { viewModel.siteName = it },
        ""
    )

    FormTextField(
        title = chillerModel(L.chillerEfficiency.title),
        userInput = viewModel.chillerModel,
        placeholder = "",
        onClearClick = { viewModel.chillerModel = "" },
        onValueChange = { viewModel.chillerModel = it },
        ""
    )

    FormBaseTextField(
        title = remark(L.chillerEfficiency.title),
        userInput = viewModel.remark,
        placeholder = remark(L.chillerEfficiency.placeholder),
        onValueChange = { viewModel.remark = it },
        unit = "",
        singleLine = false
    )

    Spacer(Modifier.height(spacerDefaultHeight))
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = viewPaddingX),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Both buttons clear focus first, which ends any text editing before the save or
        // navigation happens.
        Button(
            modifier = Modifier
                .weight(1f),
            shape = RoundedCornerShape(50),
            contentPadding = PaddingValues(horizontal = viewPaddingX),
            onClick = {
                focusManager.clearFocus()
                if(historyMode) {
                    // In history mode the save skips the site-name check that the other branch
                    // applies.
                    val result = viewModel.chillerCalculatorResultFromModel()
                    // The save runs in GlobalScope, so it is not cancelled when this composable
                    // leaves the composition. The returned Deferred is not kept or awaited.
                    GlobalScope.async {
                        saveChillerHistory(result, context)
                    }
                } else {
                        // Saving a new result requires a site name. The check is only for
                        // emptiness, so a name made only of spaces is accepted.
                        if (viewModel.siteName.isNotEmpty()) {
                            val result = viewModel.chillerCalculatorResultFromModel()
                            // The result is converted with toRealmObject before it is handed to
                            // the database.
                            CoreRepo.db.addChillerCalculatorResult(result.toRealmObject())
                            Toast.makeText(context, resultSaved(L.chillerEfficiency.title), Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(context,
                                inputSiteName(L.chillerEfficiency.title),
                                Toast.LENGTH_SHORT).show()
                        }
                    }
            }) {
            ButtonText(text = save(L.general.title))
        }

        // In history mode there is no history button, so the weighted save button takes the whole
        // row.
        if(!historyMode) {
            Spacer(Modifier.width(spacerDefaultWidth))
            Button(
                modifier = Modifier
                    .weight(1f),
                shape = RoundedCornerShape(50),
                contentPadding = PaddingValues(horizontal = viewPaddingX),
                onClick = {
                    focusManager.clearFocus()
                    //Navigate to history
                    navController.navigate(Routes.ChillerEfficiencyHistory.route)
                }) {
                ButtonText(text = history(L.general.title))
            }
        }

    }
}
