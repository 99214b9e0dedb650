/*
 * Base view model for module screens that holds the page title, module name, loading flag and
 * target item id as Compose state, so screens reading them recompose when they change.
 * populateIntent fills these values from the launch intent's extras. Subclasses may override
 * shareText to supply text to share.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

abstract class PeldarelViewModel : ViewModel() {

    // The accessors take other JVM names so that the Java-style calls below can keep theirs.
    @set:JvmName("pageTitleValue") @get:JvmName("pageTitleValue")
    var pageTitle by mutableStateOf("")

    @set:JvmName("moduleNameValue") @get:JvmName("moduleNameValue")
    var moduleName by mutableStateOf("")

    @set:JvmName("apiLoadingValue") @get:JvmName("apiLoadingValue")
    var isApiLoading by mutableStateOf(false)

    @set:JvmName("targetItemIdValue") @get:JvmName("targetItemIdValue")
    var targetItemId by mutableStateOf("")

    fun getPageTitle() = pageTitle

    fun setPageTitle(title: String) { pageTitle = title }

    fun getModuleName() = moduleName

    fun isApiLoading() = isApiLoading

    fun setApiLoading(loading: Boolean) { isApiLoading = loading }

    fun setTargetItemId(itemId: String) { targetItemId = itemId }

    /**
     * A missing displayName or itemID becomes an empty string. A missing moduleID leaves
     * moduleName unchanged, so an earlier value survives.
     */
    fun populateIntent(intent: Intent) {
        val title = intent.getStringExtra("displayName")
        val moduleId = intent.getStringExtra("moduleID")
        val itemId = intent.getStringExtra("itemID") ?: ""

        pageTitle = title ?: ""
        moduleId?.let { moduleName = it}
        targetItemId = itemId
    }

    open fun shareText(): String = ""
}
