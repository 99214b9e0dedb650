package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class SignInActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built directly rather than through viewModel(), so it is not kept across configuration
        // changes.
        setContent { SetDeviceIDScreen(viewModel = SetDeviceIDViewModel()) }
    }
}
