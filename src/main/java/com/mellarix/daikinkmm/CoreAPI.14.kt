package com.mellarix.daikinkmm

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.submitForm
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class CoreAPI {
  private val baseUrl: String
  private val client: HttpClient

  fun documentLibraryEmployee(
    onSuccess: (List<DocLibCategory>, List<DocLibDocument>) -> Unit,
    onFailure: (Exception) -> Unit = {}
  ) {
    // Returns at once; both callbacks run later in a coroutine on the application dispatcher.
    GlobalScope.launch(getApplicationDispatcher()) {
      try {
        val result = client.submitForm("$baseUrl/getemployeedoclibrarylisting", sessionFormParameters())
        val data = result.body<ResultData<DocumentLibraryData>>()
        // Success needs both HTTP 200 and a body code of 200. The body is decoded before the
        // status check, so an error body that is not this JSON shape throws and ends up in the
        // catch block.
        if (result.status == HttpStatusCode.OK && data.code == 200) {
          onSuccess(data.data.categories, data.data.documents)
        } else if (data.code == 102) {
          // 102: log in again, then retry the request
          reloginLastSuccessful({ documentLibraryEmployee(onSuccess, onFailure) }, onFailure)
        } else
          onFailure(Exception(data.description, Throwable(data.code.toString())))
      } catch (error: Exception) {
        // Falls back to toString() when the exception has no message.
        getLog().d { error.message ?: error.toString() }
        onFailure(error)
      }
    }
  }

  fun regionalDealerDirectory(
    onSuccess: (List<RegionalDealer>) -> Unit,
    onFailure: (Exception) -> Unit = {}
  ) {
    GlobalScope.launch(getApplicationDispatcher()) {
      try {
        val result = client.submitForm("$baseUrl/syncregionaldealerdirectory", sessionFormParameters())
        val data = result.body<ResultData<RegionalDealerData>>()
        if (result.status == HttpStatusCode.OK && data.code == 200) {
          onSuccess(data.data.dealers)
        } else if (data.code == 102) {
          // 102: log in again, then retry the request
          reloginLastSuccessful({ regionalDealerDirectory(onSuccess, onFailure) }, onFailure)
        } else
          onFailure(Exception(data.description, Throwable(data.code.toString())))
      } catch (error: Exception) {
        getLog().d { error.message ?: error.toString() }
        onFailure(error)
      }
    }
  }

  fun trainingCourse(
    onSuccess: (List<TrainingCourse>) -> Unit,
    onFailure: (Exception) -> Unit = {}
  ) {
    GlobalScope.launch(getApplicationDispatcher()) {
      try {
        val result = client.submitForm("$baseUrl/getcourselisting", sessionFormParameters())
        val data = result.body<ResultData<TrainingCourseData>>()
        if (result.status == HttpStatusCode.OK && data.code == 200) {
          onSuccess(data.data.courses)
        } else if (data.code == 102) {
          // 102: log in again, then retry the request
          reloginLastSuccessful({ trainingCourse(onSuccess, onFailure) }, onFailure)
        } else
          onFailure(Exception(data.description, Throwable(data.code.toString())))
      } catch (error: Exception) {
        getLog().d { error.message ?: error.toString() }
        onFailure(error)
      }
    }
  }

  /**
   * Must be assigned before either decode method gets non-empty input, or Kotlin throws
   * UninitializedPropertyAccessException.
   */
  @Suppress("SpellCheckingInspection")
  private lateinit var json: Json

  suspend fun additionalCharges(jsonData: String): List<AddChargeCalculator> {
    // Empty input skips parsing and returns an empty list. Malformed JSON also gives an empty
    // list, but exceptions other than SerializationException reach the caller.
    if (jsonData.isNotEmpty()) {
      return try {
        json.decodeFromString(ListSerializer(AddChargeCalculator.serializer()), jsonData)
      } catch (e: SerializationException) {
        emptyList()
      }
    }
    return emptyList()
  }

  suspend fun additionalChargesVrv4(jsonData: String): AddChargeVRVSystemData {
    // Empty or malformed input gives a default-constructed AddChargeVRVSystemData rather than an
    // error.
    if (jsonData.isNotEmpty()) {
      return try {
        json.decodeFromString(AddChargeVRVSystemData.serializer(), jsonData)
      } catch (e: SerializationException) {
        AddChargeVRVSystemData()
      }
    }
    return AddChargeVRVSystemData()
  }

}
