/*
 * Sets up the whole process before any activity runs: dependency injection, preferences, push
 * notifications and the locale. AppState later depends on Preference and localizationContext being
 * set here.
 */
package com.peldarel.merchant.android

import android.app.Application
import com.mellarix.daikinkmm.LocaleUtil
import com.mellarix.daikinkmm.Preference
import com.mellarix.daikinkmm.initKoin
import com.mellarix.daikinkmm.localizationContext
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import com.yariksoffice.lingver.Lingver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainApplication: com.priritec.peldarel.MainApplication() {

    private val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"

    override fun onCreate() {
        super.onCreate()
        initKoin()
        Preference().initiatePreferenceConfig(applicationContext)

        OneSignal.Debug.logLevel = LogLevel.ERROR
        OneSignal.initWithContext(this, ONESIGNAL_APP_ID)

        // AppState.handleLanguageSetting uses this context to change the locale through Lingver.
        localizationContext = this

        val currentLang = LocaleUtil.language
        println("Current Language: $currentLang")
        Lingver.init(this, currentLang)

        // Runs on an IO coroutine so that onCreate returns without waiting on the permission
        // prompt.
        CoroutineScope(Dispatchers.IO).launch {
            OneSignal.Notifications.requestPermission(true)
        }

    }


}
