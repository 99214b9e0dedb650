/*
 * Launch screen that shows its layout and at once starts auto-login, which then opens the home
 * view or the sign-in view.
 */
package com.peldarel.merchant.android

import android.os.Bundle
import androidx.activity.ComponentActivity

class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val context = application
        AppState.autoLogin(context)
    }
}
