/*
 * Property reference to the outdoor model number field of InquiryFormData, for form-field
 * selection.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.InquiryFormData

val InquiryOutdoorModelNoProperty = InquiryFormData::outdoorModelNo
