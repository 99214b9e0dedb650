/*
 * Builds the category search page each time it composes. It sets the page title, clears the
 * subtitle and puts a refresh icon into the shared app bar state. It then shows
 * CategorySearchScreen with the view model's categories. Item taps go to a CategorySearchItemClick
 * that holds the same view model and nav controller, so it can store the selection and navigate.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.searchCategory
import unnamed.CategorySearchScreen

/**
 * 類別搜尋頁面的 Composable 內容。
 */
internal class CategorySearchComposable(
    private val titleChange: (String) -> Unit,
    private val pageTitle: String,
    private val subtitleChange: (String) -> Unit,
    private val appBarState: AppBarState,
    private val viewModel: TechSpecViewModel,
    private val navController: NavHostController,
) {
    /**
     * Title, subtitle and app bar actions are written directly during composition, so they are set
     * again on every recomposition of this destination.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        titleChange(pageTitle)
        // Passing an empty string clears any subtitle left by another page; for example, the model
        // search page sets it to its page title.
        subtitleChange("")
        // Replaces whatever actions the previous destination put into the shared AppBarState.
        appBarState.actions = {
            IconButton(modifier = Modifier,
                content = { CategorySearchIcons.Reset() },
                onClick = {})
        }
        CategorySearchScreen(
            placeholder = searchCategory(L.model.placeholder),
            onItemClick = CategorySearchItemClick(
                viewModel, navController
            ),
            list = viewModel.categories,
        )
    }
}

/**
 * The app bar's reset mark on the category search page.
 */
internal object CategorySearchIcons {
    /**
     * A null contentDescription marks the icon as decorative, so accessibility services do not
     * announce it.
     */
    @Composable
    fun Reset() = Icon(Icons.Filled.Refresh, contentDescription = null)
}
