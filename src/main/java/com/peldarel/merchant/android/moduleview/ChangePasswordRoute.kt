/*
 * Navigation destination for changing the password. It sets the header, shows the change-password
 * form, and turns the view model's asynchronous result into a loading dialog followed by a success
 * or error dialog. A submit raises the loading flag. Then one of two callbacks lowers it and fills
 * one message state. Dismissing the success dialog also returns to the previous destination.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.peldarel.merchant.android.moduleview.ui.common.LoadingDialog
import com.peldarel.merchant.android.moduleview.ui.common.ResultDialog
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.changePassword
import com.mellarix.daikinkmm.error
import com.mellarix.daikinkmm.passwordUpdated
import com.mellarix.daikinkmm.success
import com.mellarix.daikinkmm.unknownError

internal class ChangePasswordRoute(
  private val titleChange: (String) -> Unit,
  private val subtitleChange: (String) -> Unit,
  private val pageTitle: String,
  private val viewModel: ProfileViewModel,
  private val navController: NavHostController,
) : @Composable
    (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
    // Runs on every recomposition, so the header is reasserted whenever this destination redraws;
    // the subtitle is the page title passed in.
    titleChange(changePassword(L.profile.title))
    subtitleChange(pageTitle)
    // Saveable, so messages survive recreation; an empty string means that dialog is hidden. The
    // loading flag is not: only the callbacks of the composition that set it can clear it.
    val isLoadingState = remember { mutableStateOf(false) }
    val errorDialogState = rememberSaveable { mutableStateOf("") }
    val successDialogState = rememberSaveable { mutableStateOf("") }
    // Keyed on the states and view model, so the submit lambda is rebuilt only when one of those
    // objects changes, not on every recomposition.
    ChangePasswordScreen(viewModel.profile, remember(isLoadingState, viewModel, successDialogState, errorDialogState) {
      { password: String ->
        isLoadingState.value = true
        viewModel.changePassword(password, {
          isLoadingState.value = false
          successDialogState.value = passwordUpdated(L.profile.message)
        }, {
          isLoadingState.value = false
          // Falls back to the localized unknown-error text when the exception has no message; an
          // empty message would leave the dialog hidden.
          errorDialogState.value = it.message ?: unknownError(L.error.message)
        })
      }
    })
    if (isLoadingState.value) {
      LoadingDialog()
    }
    if (errorDialogState.value.isNotEmpty()) {
      ResultDialog(
        error(L.error.title),
        errorDialogState.value,
        remember(errorDialogState) {
          {
            // Clearing the message closes the error dialog but stays on this screen, so the user
            // can submit again.
            errorDialogState.value = ""
          }
        }
      )
    }
    if (successDialogState.value.isNotEmpty()) {
      ResultDialog(
        success(L.error.title),
        successDialogState.value,
        {
          // Clear the message before navigating up so the dialog does not reappear if this
          // destination is composed again.
          successDialogState.value = ""
          navController.navigateUp()
        }
      )
    }
  }
}
