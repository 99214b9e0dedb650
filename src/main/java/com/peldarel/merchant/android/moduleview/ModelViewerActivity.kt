package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.search

internal val modelViewerSearchTitleContent =
  @Composable
  {
    // Gets the instance from the nearest ViewModelStoreOwner, so the title is seen by others
    // sharing it. It is reassigned on each recomposition.
    viewModel<ModelViewerViewModel>().apply {
      pageTitle = L.bottomNavigation.title.search()
    }
  }

internal val modelViewDetailScreenContent =
  @Composable
  {
    // Always opens the detail screen for the fixed model "RS13BGV".
    ModelViewDetailScreen(
        "RS13BGV"
    )
  }
