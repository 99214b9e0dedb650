package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.peldarel.merchant.android.moduleview.ui.common.FormButtonRow
import com.peldarel.merchant.android.moduleview.ui.common.FormDropdownMenu
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme

// Form row that opens a dropdown of menuList; a picked entry is reported through onValueChange.
@Composable
fun FcuDropDown(title: String, value: String, menuList: List<String>, onValueChange: (value: String) -> Unit, modifier: Modifier = Modifier) {
    // rememberSaveable keeps the open state across configuration changes such as rotation. A plain
    // remember would collapse the menu.
    val (expanded, setExpanded) = rememberSaveable { mutableStateOf(false) }
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Tapping the row only opens the menu. Only onDismissRequest sets it back to false.
        FormButtonRow(title, value, "", { setExpanded(true) }) {
            Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null)
        }
        FormDropdownMenu(
            expanded = expanded,
            dropDownList = menuList,
            onItemClick = { _, c -> onValueChange(c) },
            onDismissRequest = { setExpanded(false) },
            workItem = { _, item -> item })
    }
}

@Composable
fun RMKDPreview(){
    PeldarelKMMTheme{
        Surface() {

        }
    }
}

/**
 * Both bounds are inclusive, so 50 and 130 pass while 49 and 131 fail.
 */
fun isConnectRatioValid(cr: Int): Boolean {
    return cr in 50..130
}
