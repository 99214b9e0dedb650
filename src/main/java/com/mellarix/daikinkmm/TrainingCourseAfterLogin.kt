/*
 * A login callback that ignores the login data and asks the API for training courses with its
 * stored callbacks.
 */
package com.mellarix.daikinkmm

class TrainingCourseAfterLogin(private val api: CoreAPI, private val onSuccess: (List<TrainingCourse>) -> Unit, private val onFailure: (Exception) -> Unit) : (LoginData) -> Unit {
	override fun invoke(loginData: LoginData) {
		api.trainingCourse(onSuccess, onFailure)
	}
}
