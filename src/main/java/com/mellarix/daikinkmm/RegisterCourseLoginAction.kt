/*
 * A (LoginData) -> Unit callback that ignores its argument and calls CoreAPI.registerCourse with
 * the stored form data and both callbacks.
 */
package com.mellarix.daikinkmm

internal class RegisterCourseLoginAction(private val api: CoreAPI, private val data: RegisterCourseFormData, private val onSuccess: () -> Unit, private val onFailure: (Exception) -> Unit) : (LoginData) -> Unit {
    override fun invoke(it: LoginData) {
        api.registerCourse(data, onSuccess, onFailure)
    }
}
