package com.peldarel.merchant.android.moduleview

import android.app.NotificationManager
import android.app.NotificationManager.IMPORTANCE_NONE
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.peldarel.merchant.android.common.LifecycleEventListener
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import com.onesignal.OneSignal

class NotificationSettingActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            setContent {
                val notificationSettingViewModel: NotificationSettingViewModel = viewModel()
                // A missing extra gives an empty title.
                val pageTitle = intent.getStringExtra("displayName").orEmpty()
                notificationSettingViewModel.pageTitle = pageTitle

                TitleAppBarScaffold(
                    title = pageTitle
                ) { _, _ ->
                    NotificationSettingMainScreen(notificationSettingViewModel = notificationSettingViewModel)
                }

                LifecycleEventListener { event ->
                    when (event) {
                        // Re-read on every start so changes made in system settings show up when
                        // the user returns.
                        Lifecycle.Event.ON_START -> {
                            notificationSettingViewModel.isEnable = OneSignal.Notifications.permission
                            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                            notificationSettingViewModel.appNotificationAllowed = areNotificationsEnabled(notificationManager)
                        }
                        else -> Unit
                    }
                }
            }
        }

    }

    /**
     * Returns false when notifications are off for the whole app or when any channel is blocked
     * (importance none). With no channels, the app-level setting alone decides.
     */
    fun areNotificationsEnabled(notificationManager: NotificationManager): Boolean {
        var enabled = notificationManager.areNotificationsEnabled()
        if (!enabled){
            return false
        }
        val channels = notificationManager.notificationChannels
        channels.forEach {
            if (it.importance == IMPORTANCE_NONE) {
                enabled = false
                // This only skips to the next channel. Enabled is never set back to true, so one
                // blocked channel still makes the result false.
                return@forEach
            }
        }
        return enabled
    }
}
