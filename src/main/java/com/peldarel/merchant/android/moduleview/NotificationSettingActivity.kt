/*
 * Shows whether the app's notifications are on, and sends the user to the system settings to
 * change them. NotificationSettingActivity sets the title from the "displayName" extra. On each
 * ON_START it refreshes two view-model flags: the OneSignal permission and whether the system
 * allows the app's notifications on every channel. NotificationSettingMainScreen treats
 * notifications as enabled only when both flags are true. Its switch and its button open the app's
 * notification settings instead of changing anything here. Returning from those settings triggers
 * ON_START again, so the screen then shows the new state.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.openSetting
import android.app.NotificationManager
import android.app.NotificationManager.IMPORTANCE_NONE
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.peldarel.merchant.android.common.LifecycleEventListener
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultHeight
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.peldarel.merchant.android.moduleview.ui.theme.warningRed
import com.mellarix.daikinkmm.enableNotification
import com.mellarix.daikinkmm.notificationDisabled
import com.onesignal.OneSignal

/**
 * Label for the open-settings button, using body1 rather than the button style.
 */
internal val openSettingButtonContent: @Composable RowScope.() -> Unit =
  {
    Text(
        text = L.general.button.openSetting(),
        style = MaterialTheme.typography.body1
    )
  }

class NotificationSettingActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
                val notificationSettingViewModel: NotificationSettingViewModel = viewModel()
                // A missing displayName extra gives an empty title.
                val pageTitle = intent.getStringExtra("displayName").orEmpty()
                notificationSettingViewModel.pageTitle = pageTitle

                TitleAppBarScaffold(
                    title = pageTitle
                ) { _, _ ->
                    NotificationSettingMainScreen(notificationSettingViewModel = notificationSettingViewModel)
                }

                LifecycleEventListener { event ->
                    when (event) {
                        // This runs again on every return to the foreground, including coming back
                        // from the system settings, so both flags stay current.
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

    /**
     * Returns false when notifications are off for the whole app. Otherwise it returns false if
     * any notification channel has importance NONE, and true when no channel is blocked.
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
                return@forEach
            }
        }
        return enabled
    }
}

/**
 * Whether the app's notifications are on, with a button to the system's notification settings of
 * the app (where they are turned on or off).
 */
@Composable
fun NotificationSettingMainScreen(notificationSettingViewModel: NotificationSettingViewModel) {
    val context = LocalContext.current
    // Both sources must agree. For example, if the OneSignal permission is granted but one channel
    // is set to NONE, the switch shows off.
    val enabled = notificationSettingViewModel.isEnable && notificationSettingViewModel.appNotificationAllowed
    // The intent opens the system notification page for this app's package.
    val openSettings = {
        context.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        )
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = L.notification.title.enableNotification(),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.body1
            )
            // Flipping the switch doesn't change any state here. It opens the settings, and the
            // shown value updates only after the next ON_START refresh.
            Switch(checked = enabled, onCheckedChange = { openSettings() })
        }
        // The warning line appears only while notifications count as disabled.
        if (!enabled) {
            Spacer(modifier = Modifier.height(spacerDefaultHeight))
            Text(text = L.notification.title.notificationDisabled(), color = warningRed, style = MaterialTheme.typography.body1)
        }
        Spacer(modifier = Modifier.height(spacerDefaultHeight))
        TextButton(onClick = openSettings, content = openSettingButtonContent)
    }
}
