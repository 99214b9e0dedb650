/*
 * Holds two Compose state flags for a notification settings screen, both starting false; writing
 * either one recomposes any composable that reads it.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.peldarel.merchant.android.moduleview.ui.common.PeldarelViewModel

class NotificationSettingViewModel : PeldarelViewModel() {

    /*
     当前应用的推送状态
     */
    var appNotificationAllowed by mutableStateOf(false)

    /*
     不用或设置时系统的通知状态
    */
    var isEnable by mutableStateOf(false)
}
