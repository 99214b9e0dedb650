package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class CalculatorViewerActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TitleAppBarScaffold {
                    // The scaffold's subtitle is ignored; only the title and state are passed to
                    // the web view.
                    title, _,state ->  CalculatorWebView(title, state)
            }
        }
    }
}
