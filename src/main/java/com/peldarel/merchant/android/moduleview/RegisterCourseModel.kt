/*
 * Holds the course form as Compose state and sends it through CoreAPI, setting the inherited
 * isApiLoading flag around the request.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.RegisterCourseFormData
import kotlin.reflect.KMutableProperty1

class RegisterCourseModel:PeldarelViewModel() {
    var info:RegisterCourseFormData by mutableStateOf(
        RegisterCourseFormData()
    )

    /**
     * Sets the property on a copy rather than on the held object, then assigns a further copy to
     * info so the change goes through the state setter.
     */
    fun<T> onInfoChanged(field: KMutableProperty1<RegisterCourseFormData, T>, value: T) {
        val info = info.copy()
        field.set(info, value)
        this.info = info.copy()
    }

    fun registerCourse(onSuccess: () -> Unit, onFailure: (Exception) -> Unit) {
        // isApiLoading is cleared in both callbacks before the caller's callback runs.
        isApiLoading = true
        CoreAPI().registerCourse(info, {
            isApiLoading = false
            onSuccess()
        }, {
            isApiLoading = false
            onFailure(it)
        })
    }


}
