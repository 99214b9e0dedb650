// Stand-in for the OneSignal push SDK (com.onesignal:OneSignal), which the registry does not serve.
// Push is not rebuilt: no device registration, no messages. It keeps the calls the app makes
// working: init, login/logout of the external user id, and the notification permission, read from
// the system's own setting.
package com.onesignal

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.onesignal.debug.LogLevel

object OneSignal {
    private var appContext: Context? = null

    /** The external user id linked by [login], null after [logout]. */
    var externalId: String? = null
        private set

    object Debug {
        var logLevel: LogLevel = LogLevel.WARN
    }

    object Notifications {
        /** Whether this app may show notifications. */
        val permission: Boolean
            get() = appContext?.let { NotificationManagerCompat.from(it).areNotificationsEnabled() } ?: false

        /** No prompt is shown; answers the current permission. */
        suspend fun requestPermission(fallbackToSettings: Boolean): Boolean = permission
    }

    fun initWithContext(context: Context, appId: String) {
        appContext = context.applicationContext
    }

    fun login(externalId: String) {
        this.externalId = externalId
    }

    fun logout() {
        externalId = null
    }
}
