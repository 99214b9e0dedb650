/*
 * Holds the feedback form as Compose state, prefilled from the logged-in user's profile, replaces
 * it on each edit and hands it to CoreAPI for submission.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.AppViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.FeedbackFormData
import kotlin.reflect.KMutableProperty1

class FeedbackViewModel : PeldarelViewModel() {
    var formData by mutableStateOf(FeedbackFormData())

    init {
        // Without login data or a profile, the fields keep FeedbackFormData's defaults.
        AppViewModel.loginData?.userProfile?.let { profile ->
            formData.lastName = profile.lastName
            formData.firstName = profile.firstName
            formData.mobileNo = profile.mobileNumber
            formData.email = profile.email
        }
    }

    fun<T> onFormChange(field: KMutableProperty1<FeedbackFormData, T>, value: T) {
        val data = formData.copy()
        field.set(data, value)
        formData = data.copy()
    }

    fun submitFeedback(onSuccess: () -> Unit, onFailure: (Exception) -> Unit) {
        CoreAPI().submitFeedback(formData, onSuccess, onFailure)
    }
}
