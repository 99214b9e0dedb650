/*
 * Maps the serialized key course onto courses; a missing key leaves an empty list.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrainingCourseData(
    @SerialName("course")
    var courses: List<TrainingCourse> = emptyList()
)
