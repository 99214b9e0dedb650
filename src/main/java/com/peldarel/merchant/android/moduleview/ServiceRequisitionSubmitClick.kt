/*
 * Handles a submit press on the service requisition form. When validateFields passes, it logs the
 * action, raises the loading flag and calls submitForm with a success and a failure callback. Each
 * callback lowers the flag again and fills a dialog. When validation fails, it writes a
 * required-field message into the error state of each of the five checked fields that is empty. It
 * then sets the error dialog to a summary message.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.fillAllRequiredInfo
import com.mellarix.daikinkmm.required
import com.mellarix.daikinkmm.send

internal class ServiceRequisitionSubmitClick(
    private val model: ServiceRequisitionViewModel,
    private val errorDialog: MutableState<String>,
    private val isApiLoading: MutableState<Boolean>,
    private val messageDialog: MutableState<String>,
    private val contactNumberErrorMessage: MutableState<String>,
    private val contactPersonErrorMessage: MutableState<String>,
    private val nameErrorMessage: MutableState<String>,
    private val addressErrorMessage: MutableState<String>,
    private val equipmentErrorMessage: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        if (model.validateFields()) {
            CoreAPI().feedLog(
                model.moduleName,
                send(L.track.action),
                "",
                LogAction.SHOW,
            )
            // The flag is raised before submitForm is called, so a callback that runs immediately
            // still finds it true and lowers it.
            isApiLoading.value = true
            model.submitForm(
                ServiceRequisitionSubmitSuccess(messageDialog, isApiLoading),
                ServiceRequisitionSubmitFailure(errorDialog, isApiLoading),
            )
        } else {
            // Flag each empty required field, then show the summary error
            if (model.contactNumber.value.isEmpty()) contactNumberErrorMessage.value =
                required(L.general.placeholder)
            // Fields that are not empty keep whatever error message they already had, because
            // nothing here resets them.
            if (model.contactPerson.value.isEmpty()) contactPersonErrorMessage.value =
                required(L.general.placeholder)
            if (model.name.value.isEmpty()) nameErrorMessage.value =
                required(L.general.placeholder)
            if (model.address.value.isEmpty()) addressErrorMessage.value =
                required(L.general.placeholder)
            if (model.equipment.value.isEmpty()) equipmentErrorMessage.value =
                required(L.general.placeholder)
            // The summary is shown whenever validation fails, even if none of the five fields
            // checked above is empty.
            errorDialog.value = fillAllRequiredInfo(L.serviceRequisition.message)
        }
    }
}
