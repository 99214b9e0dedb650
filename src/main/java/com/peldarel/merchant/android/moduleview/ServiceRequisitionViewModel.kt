/*
 * Holds the service requisition form as Compose observable state, so any composable reading a
 * field recomposes when it changes, along with fixed option lists for complaint, equipment and
 * warranty. validateFields checks the required fields. submitServiceRequisition and submitForm
 * copy the current values into a ServiceRequisition, pass it to CoreAPI and report success or an
 * error message through callbacks. Submitting does not call validateFields itself, so a caller
 * that wants required fields enforced must check it first.
 */
package com.peldarel.merchant.android.moduleview

import android.graphics.Bitmap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel
import com.mellarix.daikinkmm.AttachmentMedia
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.ServiceRequisition
import com.mellarix.daikinkmm.airConNotCold
import com.mellarix.daikinkmm.airConNotWorking
import com.mellarix.daikinkmm.airConSmelly
import com.mellarix.daikinkmm.airConTooCold
import com.mellarix.daikinkmm.compressor
import com.mellarix.daikinkmm.condensation
import com.mellarix.daikinkmm.condenserNoisy
import com.mellarix.daikinkmm.condenserWaterLeak
import com.mellarix.daikinkmm.fanCoilNoisy
import com.mellarix.daikinkmm.fcuWaterLeakFreeze
import com.mellarix.daikinkmm.formSubmitted
import com.mellarix.daikinkmm.gasLeak
import com.mellarix.daikinkmm.general
import com.mellarix.daikinkmm.horizontalVaneNotWorking
import com.mellarix.daikinkmm.justInstalled
import com.mellarix.daikinkmm.lightBlinking
import com.mellarix.daikinkmm.multiSplit
import com.mellarix.daikinkmm.noWarranty
import com.mellarix.daikinkmm.packageEquipment
import com.mellarix.daikinkmm.siteAssessment
import com.mellarix.daikinkmm.singleSplit
import com.mellarix.daikinkmm.testingCommissioning
import com.mellarix.daikinkmm.unknownError
import com.mellarix.daikinkmm.verifyCompressor
import com.mellarix.daikinkmm.vrv

class ServiceRequisitionViewModel : PeldarelViewModel() {
    /**
     * These properties are vars holding MutableState objects, so the UI reads and writes through
     * .value; assigning a new state object to the var would leave composables still watching the
     * old one.
     */
    var name = mutableStateOf("")
    var address = mutableStateOf("")
    var unitNumber = mutableStateOf("")
    var contactPerson = mutableStateOf("")
    var contactNumber = mutableStateOf("")
    var natureComplaint = mutableStateOf("")
    var errorCode = mutableStateOf("")
    var equipment = mutableStateOf("")
    var warranty = mutableStateOf("")
    var additionalEquipInfo = mutableStateOf("")
    /**
     * Bitmaps are kept separately from attachedMedia and are never sent; only the media URLs reach
     * the submitted requisition.
     */
    var attachedMediaBitmap = mutableStateListOf<Bitmap>()
    var attachedMedia = mutableStateListOf<AttachmentMedia>()
    /**
     * Starts at -1, which is outside every list index.
     */
    var selectedIndex = mutableStateOf(-1)
    /**
     * Delegated with by, unlike the fields above, so callers read and write the string directly;
     * the video route restarts its loading effect whenever this changes.
     */
    var videoUrl by mutableStateOf("")
    var showImage by mutableStateOf(false)
    /**
     * Each entry is the string returned by the matching call, evaluated once when the view model
     * is created.
     */
    val complaintList = listOf(
        L.serviceRequisition.complaints.airConTooCold(),
        L.serviceRequisition.complaints.airConNotCold(),
        L.serviceRequisition.complaints.airConNotWorking(),
        L.serviceRequisition.complaints.airConSmelly(),
        L.serviceRequisition.complaints.condensation(),
        L.serviceRequisition.complaints.condenserNoisy(),
        L.serviceRequisition.complaints.condenserWaterLeak(),
        L.serviceRequisition.complaints.fanCoilNoisy(),
        L.serviceRequisition.complaints.fcuWaterLeakFreeze(),
        L.serviceRequisition.complaints.gasLeak(),
        L.serviceRequisition.complaints.horizontalVaneNotWorking(),
        L.serviceRequisition.complaints.lightBlinking(),
        L.serviceRequisition.complaints.siteAssessment(),
        L.serviceRequisition.complaints.testingCommissioning(),
        L.serviceRequisition.complaints.verifyCompressor()
    )
    val equipmentList = listOf(
        L.serviceRequisition.equipment.multiSplit(),
        L.serviceRequisition.equipment.singleSplit(),
        L.serviceRequisition.equipment.packageEquipment(),
        L.serviceRequisition.equipment.vrv()
    )
    val warrantyList = listOf(
        L.serviceRequisition.warranty.general(),
        L.serviceRequisition.warranty.compressor(),
        L.serviceRequisition.warranty.justInstalled(),
        L.serviceRequisition.warranty.noWarranty()
    )

    /**
     * Returns false at the first empty required field; unitNumber, natureComplaint, errorCode,
     * warranty and additionalEquipInfo may be empty. The check is isEmpty, so a field holding only
     * spaces passes. For example, name "A" with an empty address fails at the address check.
     */
    fun validateFields(): Boolean {
        if (name.value.isEmpty()) return false
        if (address.value.isEmpty()) return false
        if (contactPerson.value.isEmpty()) return false
        if (contactNumber.value.isEmpty()) return false
        if (equipment.value.isEmpty()) return false
        return true
    }

    /**
     * Copies the state as it is at call time into a new ServiceRequisition; later edits to the
     * fields do not change the returned object.
     */
    fun serviceRequisitionFromModel(): ServiceRequisition {
        val repairRequestMapped = ServiceRequisition()
        repairRequestMapped.name = name.value
        repairRequestMapped.address = address.value
        repairRequestMapped.contactNumber = contactNumber.value
        repairRequestMapped.contactPerson = contactPerson.value
        repairRequestMapped.unitNumber = unitNumber.value
        repairRequestMapped.additionalEquipInfo = additionalEquipInfo.value
        repairRequestMapped.equipment = equipment.value
        repairRequestMapped.natureComplaint = natureComplaint.value
        repairRequestMapped.errorCode = errorCode.value
        repairRequestMapped.warranty = warranty.value
        val files = mutableListOf<String>()
        // URLs keep the order of attachedMedia; with no attachments, attachedFiles is an empty
        // list.
        attachedMedia.forEach { file ->
            files.add(file.url)
        }
        repairRequestMapped.attachedFiles = files

        return repairRequestMapped
    }

    /**
     * The form's submit in one callback: true with the submitted message, or false with the error.
     */
    fun submitServiceRequisition(onComplete: (Boolean, String) -> Unit) =
        submitForm({ onComplete(true, formSubmitted(L.serviceRequisition.message)) }, { onComplete(false, it) })

    /**
     * The form is built when this is called, and a new CoreAPI is created on each call. The
     * success result is ignored, and a failure whose exception has no message is reported with the
     * unknown-error text.
     */
    fun submitForm(onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        val formData = serviceRequisitionFromModel()
        CoreAPI().submitServiceRequisition(
            formData,
            { _ ->
                onSuccess()
            },
            { exception ->
                onFailure(exception.message ?: L.error.message.unknownError())
            }
        )
    }
}
