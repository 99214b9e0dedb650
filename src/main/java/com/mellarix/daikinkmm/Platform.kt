/*
 * Exposes the Android SDK level, the app files path and file reading; appContext must be assigned
 * first, and a missing file yields an empty array.
 */
package com.mellarix.daikinkmm

import android.content.Context
import android.os.Build

import java.io.File

class Platform {
    lateinit var appContext: Context

    val platform: String = "Android ${Build.VERSION.SDK_INT}"
    fun getApplicationFilesDirectoryPath(): String {
        return appContext.filesDir.absolutePath
    }

    fun getFileBytes(url: String): ByteArray {
        val file = File(url)

        if (file.exists()) {
            return file.readBytes()
        }
        return ByteArray(0)
    }
}
