package com.peldarel.merchant.android.moduleview.ui.common

import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

abstract class PeldarelViewModel : ViewModel() {

    var pageTitle by mutableStateOf("")

    var moduleName by mutableStateOf("")

    var isApiLoading by mutableStateOf(false)

    var targetItemId by mutableStateOf("")

    fun populateIntent(intent: Intent) {
        val title = intent.getStringExtra("displayName")
        val moduleId = intent.getStringExtra("moduleID")
        val itemId = intent.getStringExtra("itemID") ?: ""

        pageTitle = title ?: ""
        // moduleName keeps its previous value when the extra is absent, while title and item id
        // reset to empty.
        moduleId?.let { moduleName = it}
        targetItemId = itemId
    }

    /**
     * Defaults to sharing nothing; subclasses override.
     */
    open fun shareText(): String = ""
}
