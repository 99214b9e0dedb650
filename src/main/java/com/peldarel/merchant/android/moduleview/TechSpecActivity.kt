package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class TechSpecActivity : ComponentActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContent {
      val navController = rememberNavController()
      // viewModel() returns the activity-scoped instance, which survives rotation.
      val model: TechSpecViewModel = viewModel()
      // These two calls run in the composition body, so they repeat on every recomposition and
      // after each configuration change, against the same retained model.
      model.populateIntent(intent)
      model.linkTargetId()
      TitleAppBarScaffold(model.pageTitle) { setTitle: (String) -> Unit, setSubtitle: (String) -> Unit, appBarState: AppBarState ->
        TechSpecNavigation(
          navController,
          model,
          setTitle,
          setSubtitle,
          appBarState
        )
      }
    }
  }
}
