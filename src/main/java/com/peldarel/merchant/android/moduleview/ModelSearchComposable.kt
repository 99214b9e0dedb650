/*
 * Builds the model search page for the category named by the route argument "categoryNo". It looks
 * the category up through the view model and titles the page with the category's name, or with a
 * no-result message. It shows pageTitle as the subtitle and puts a list icon in the app bar. It
 * renders TechSpecModelSearchScreen, with ModelItemClick handling taps.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ViewList
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.noResult

/**
 * 型號搜尋頁面的 Composable 內容。
 */
internal class ModelSearchComposable(
    private val viewModel: TechSpecViewModel,
    private val titleChange: (String) -> Unit,
    private val subtitleChange: (String) -> Unit,
    private val pageTitle: String,
    private val appBarState: AppBarState,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStack: NavBackStackEntry,
    ) {
        // If the arguments bundle or the argument is missing, an empty string is passed to
        // categoryOf instead.
        val category = viewModel.categoryOf(navBackStack.arguments?.getString("categoryNo") ?: "")
        // An empty itemId on the returned category is taken as a failed lookup.
        if (category.itemId.isNotEmpty()) {
            titleChange(category.name)
        } else {
            titleChange(noResult(L.general.message))
        }
        // Unlike the category page, which clears the subtitle, this page shows its own title as
        // the subtitle.
        subtitleChange(pageTitle)
        // Replaces whatever actions the previous destination put into the shared AppBarState.
        appBarState.actions = {
            IconButton(modifier = Modifier,
                content = { Icon1.Model() },
                onClick = {})
        }
        TechSpecModelSearchScreen(
            category = category,
            onItemClick = ModelItemClick(
                viewModel, navController
            ),
        )
    }
}

/**
 * The app bar's model-list mark on the model search page.
 */
internal object Icon1 {
    /**
     * A null contentDescription marks the icon as decorative.
     */
    @Composable
    fun Model() = Icon(Icons.Filled.ViewList, contentDescription = null)
}
