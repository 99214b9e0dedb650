/*
 * Property reference to RegisterCourseFormData.companyContact, the same field as
 * CourseRegisterContactChangeProperty, used when clearing.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.RegisterCourseFormData
import kotlin.reflect.KMutableProperty1

internal object CourseRegisterContactProperty {
    val ref: KMutableProperty1<RegisterCourseFormData, String> = RegisterCourseFormData::companyContact
}
