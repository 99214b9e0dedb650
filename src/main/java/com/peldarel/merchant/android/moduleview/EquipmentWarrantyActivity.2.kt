package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.peldarel.merchant.android.moduleview.ui.common.TextScreen
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme

@Composable
fun WarrantyMainScreen(content: String) = TextScreen(text = content)

@Preview(showBackground = true)
@Composable
fun WarrantyMainScreenPreview() {
    // The preview is wrapped in the app theme so it renders with the app's styling.
    PeldarelKMMTheme {
        WarrantyMainScreen(content = "故障代码与保内保外API（未完成）")
    }
}
