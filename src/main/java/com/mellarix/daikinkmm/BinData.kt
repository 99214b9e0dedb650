/*
 * Serializable single PDF path, mapped from the pdf_path key, empty by default.
 */
package com.mellarix.daikinkmm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BinData(
    @SerialName("pdf_path")
    var pdfPath: String = ""
)
