/*
 * Shows a module's access status: whether the user may request access, has been rejected, or is
 * waiting for approval. ModulePermissionActivity decodes the module and its permission record from
 * JSON intent extras into ModulePermissionViewModel. ModulePermissionNavigation then picks one of
 * the three screens from the permission's status. Only the request screen acts. It asks the view
 * model to request access, shows the returned message as a toast, and on success tells the home
 * module model to reload its modules.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.request
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import com.mellarix.daikinkmm.Module
import com.mellarix.daikinkmm.ModulePermission
import kotlinx.serialization.json.Json
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.peldarel.merchant.android.common.Routes
import com.peldarel.merchant.android.moduleview.ui.common.TrackPageView
import com.peldarel.merchant.android.moduleview.ui.theme.rowHeight
import com.peldarel.merchant.android.moduleview.ui.theme.spacerDefaultWidth
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingX
import com.peldarel.merchant.android.moduleview.ui.theme.viewPaddingY
import com.mellarix.daikinkmm.ModulePermissionType
import com.mellarix.daikinkmm.accessRejected
import com.mellarix.daikinkmm.noAccessPermission
import com.mellarix.daikinkmm.pendingApproval
import com.mellarix.daikinkmm.permission
import com.mellarix.daikinkmm.requestDate
import com.mellarix.daikinkmm.restrictedAccess
import com.mellarix.daikinkmm.statusEnumType

/**
 * Label for a request button, using the theme's button typography.
 */
internal val requestButtonContent: @Composable RowScope.() -> Unit =
  {
    Text(text = L.general.button.request(), style = MaterialTheme.typography.button)
  }

/**
 * Needs a "moduleJson" extra holding a Module and may carry a "modulePermissionJson" extra holding
 * a ModulePermission.
 */
class ModulePermissionActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()
            val viewModel = viewModel<ModulePermissionViewModel>()

            viewModel.populateIntent(intent)
            // Without the moduleJson extra, an empty string is decoded, and Json.decodeFromString
            // throws on it. So the activity needs this extra to start. This step and the next run
            // each time the content recomposes.
            viewModel.selectedModule = Json.decodeFromString<Module>(intent.getStringExtra("moduleJson") ?: "")
            // An absent permission extra leaves permission null, and then the navigation shows no
            // status screen.
            viewModel.permission = intent.getStringExtra("modulePermissionJson")?.let {
                Json.decodeFromString<ModulePermission>(it)
            }

            TitleAppBarScaffold(
                title = viewModel.pageTitle
            ) { setTitle, setSubTitle ->
                ModulePermissionNavigation(
                    navController = navController,
                    viewModel = viewModel,
                    setTitle,
                    setSubTitle,
                )
            }
        }
    }
}

/**
 * The graph has one destination. It sets the title, clears the subtitle, records a page view under
 * the module name, and then chooses a screen from the permission status.
 */
@Composable
fun ModulePermissionNavigation(
    navController: NavHostController,
    viewModel: ModulePermissionViewModel,
    titleChange: (String) -> Unit,
    subtitleChange: (String) -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = Routes.ModulePermission.route,
    ) {
        val title = viewModel.pageTitle

        composable(route = Routes.ModulePermission.route) {
            titleChange(title)
            subtitleChange("")
            TrackPageView(
                viewModel.moduleName,
                L.track.view.permission()
            )

            // Pick the screen matching the current permission status
            viewModel.permission?.let {
                // Only three statuses are handled. Any other status, or a null permission, leaves
                // the page blank under the title bar.
                when (it.statusEnumType()) {
                    ModulePermissionType.NoSpecific -> {
                        UserRequestPermissionScreen(viewModel)
                    }

                    ModulePermissionType.NotAllowed -> {
                        RejectedPermissionScreen(viewModel)
                    }

                    ModulePermissionType.Requested -> {
                        RequestedPermissionScreen(viewModel)
                    }

                    else -> {}
                }
            }
        }
    }
}

/**
 * Screen for a module the user has no access rights for yet. It names the module and offers a
 * Request button.
 */
@Composable
fun UserRequestPermissionScreen(
    viewModel: ModulePermissionViewModel
) {
    val context = LocalContext.current
    // The home module model is taken from the homeModule composition value, so this screen must be
    // composed where that value is provided.
    val model = homeModule.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background.copy(alpha = 0.9f))
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = L.permission.title.restrictedAccess(),
            style = MaterialTheme.typography.h1
        )

        Spacer(modifier = Modifier.height(viewPaddingY))

        Text(
            text = L.permission.message.noAccessPermission(viewModel.selectedModule.displayName),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )

        Spacer(modifier = Modifier.height(viewPaddingY * 3))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = viewPaddingX)
                .height(rowHeight),
            horizontalArrangement = Arrangement.spacedBy(spacerDefaultWidth),
            verticalAlignment = Alignment.Top
        ) {
            // The server's message is shown as a toast whether or not the request worked. The
            // module list is refreshed only when it succeeded, which lets the home screen pick up
            // the new status.
            Button(
                onClick = {
                    viewModel.requestPermission(viewModel.selectedModule.name) { success, message ->
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        if (success) {
                            model.refreshModules()
                        }
                    }
                },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(50),
                contentPadding = PaddingValues(horizontal = viewPaddingX)
            ) {
                Text(L.general.button.request(), style = MaterialTheme.typography.button)
            }
        }
    }
}

/**
 * Static notice that access to this module was rejected. It offers no action.
 */
@Composable
fun RejectedPermissionScreen(
    viewModel: ModulePermissionViewModel
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background.copy(alpha = 0.9f))
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = L.permission.title.restrictedAccess(),
            style = MaterialTheme.typography.h1
        )

        Spacer(modifier = Modifier.height(viewPaddingY))

        Text(
            text = L.permission.message.accessRejected(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * Static notice that a request is pending, showing the request date from the permission record
 * next to its label.
 */
@Composable
fun RequestedPermissionScreen(
    viewModel: ModulePermissionViewModel
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background.copy(alpha = 0.9f))
            .padding(horizontal = viewPaddingX, vertical = viewPaddingY),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = L.permission.title.restrictedAccess(),
            style = MaterialTheme.typography.h1
        )

        Text(
            text = "${L.permission.title.requestDate()}: ${viewModel.permission?.requestDate}",
            style = MaterialTheme.typography.subtitle1
        )

        Spacer(modifier = Modifier.height(viewPaddingY))

        Text(
            text = L.permission.message.pendingApproval(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}
