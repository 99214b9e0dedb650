/*
 * Property reference to RegisterCourseFormData.name, which the name edit handler passes to
 * onInfoChanged.
 */
package com.peldarel.merchant.android.moduleview

import com.mellarix.daikinkmm.RegisterCourseFormData
import kotlin.reflect.KMutableProperty1

internal object CourseRegisterNameChangeProperty {
    val ref: KMutableProperty1<RegisterCourseFormData, String> = RegisterCourseFormData::name
}
