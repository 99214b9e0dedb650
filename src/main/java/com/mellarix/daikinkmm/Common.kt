/*
 * Holds an application Context that setContext must assign before appContext is read.
 */
package com.mellarix.daikinkmm

import android.content.Context

object Common {
    @Volatile
    lateinit var appContext: Context

    fun setContext(context: Context) {
        appContext = context
    }
}
