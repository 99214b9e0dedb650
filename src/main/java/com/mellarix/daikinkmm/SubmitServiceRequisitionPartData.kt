/*
 * Fills a Ktor multipart FormBuilder for a ServiceRequisition. It first adds session fields from
 * AppViewModel.loginData when that is set, then ten text fields from the requisition. Last, it
 * adds one binary part for each attached file path, with the bytes read through
 * Platform.getFileBytes.
 */
package com.mellarix.daikinkmm

import java.io.File
import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

internal class SubmitServiceRequisitionPartData(private val data: ServiceRequisition) : (FormBuilder) -> Unit {
    override fun invoke(formData: FormBuilder) = formData.run {
        // When loginData is null, all four session fields are left out; a null session id, user id
        // or country is sent as an empty string.
        AppViewModel.loginData?.let {
            val userProfile = it.userProfile
            val languageCode = AppViewModel.currentSelectedLanguageCode()
            val sessionId = it.sessionId
            append("session_id", sessionId ?: "")
            val userId = userProfile?.userId ?: ""
            append("user_id", userId)
            val country = userProfile?.country ?: ""
            append("iso_code", country)
            append("language_code", languageCode)
        }

        append("customer_name", data.name)
        append("site_address", data.address)
        append("unitNo", data.unitNumber)
        append("contact_person", data.contactPerson)
        append("contact_number", data.contactNumber)
        append("natural_of_complaint", data.natureComplaint)
        append("error_code", data.errorCode)
        append("warranty", data.warranty)
        append("model_type", data.equipment)
        append("other_remarks", data.additionalEquipInfo)

        // Each attachment is sent as its own part: media01, media02, ...
        data.attachedFiles.forEachIndexed { index, filePath ->
            val file = File(filePath)
            val fileBytes = Platform().getFileBytes(filePath)
            log.i {
                "Uploading file size : ${fileBytes.size}"
            }
            // The part name is "media0" plus the 1-based index, so index 0 gives media01 and index
            // 9 gives media010.
            append("media0${index + 1}", fileBytes, Headers.build {
                // The content type comes from the path's extension, so photo.png is sent as
                // image/png.
                append(HttpHeaders.ContentType, "image/${file.extension}")
                append(HttpHeaders.ContentDisposition, "filename=\"${file.name}\"")
            })
        }
    }
}
