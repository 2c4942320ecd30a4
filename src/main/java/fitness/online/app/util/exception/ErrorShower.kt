/*
 * Turns any Throwable into user feedback on a FragmentActivity. showError skips a finishing
 * activity and cancellations, logs the rest, and sends them to a handler: Retrofit HttpExceptions
 * go to httpExceptionErrorHandler and everything else to otherExceptionErrorHandler. The returned
 * ErrorShowerUiAction is then carried out here as an error-titled dialog, a snackbar, the
 * time-error dialog or a forced sign-out; a null action is only logged.
 */
package fitness.online.app.util.exception

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import fitness.online.app.R
import fitness.online.app.core.auth.UserForceSignOutHandler
import fitness.online.app.util.DialogHelper
import fitness.online.app.util.snackbar.SnackbarParams
import fitness.online.app.util.snackbar.showSnackbar

import java.util.concurrent.CancellationException

import retrofit2.HttpException

import timber.log.Timber

class ErrorShower(
  dialogHelper: DialogHelper,
  private val httpExceptionErrorHandler: HttpExceptionErrorHandler,
  private val otherExceptionErrorHandler: OtherExceptionErrorHandler,
  private val signOutObserver: UserForceSignOutHandler,
) {

  fun showError(
    activity: Activity?,
    error: Throwable,
  ) {
    // A null activity, or one that is not a FragmentActivity, returns without showing anything.
    showError(activity as? FragmentActivity ?: return, error)
  }

  fun showError(
    activity: FragmentActivity,
    error: Throwable,
  ) {
    if (activity.isFinishing) return

    // Cancellation is not reported, not even logged.
    if (error is CancellationException) {
      //do nothing
      return
    }

    // ShowTextResException is logged at info level because it carries its own user-facing text;
    // every other error is logged at error level.
    when (error) {
      is ShowTextResException -> {
        Timber.i(error, "Error in showError met")
      }

      else -> {
        Timber.e(error, "Error in showError met")
      }
    }

    val action = when (error) {
      is HttpException -> {
        httpExceptionErrorHandler.handleHttpException(error)
      }

      else -> otherExceptionErrorHandler.handleException(error)
    }

    when (action) {
      null -> Timber.i("Do nothing for the error: $error")
      is ErrorShowerUiAction.ShowDialog -> {
        val title = activity.getString(R.string.error)
        DialogHelper.showDialog(activity, title, action.message)
      }

      is ErrorShowerUiAction.ShowSnackbar -> activity.showSnackbar(
        SnackbarParams(action.message, wrapEmojis = true)
      )

      ErrorShowerUiAction.ShowTimeErrorDialog -> {
        DialogHelper.showTimeErrorDialog(activity)
      }

      ErrorShowerUiAction.SignOutUser -> {
        signOutObserver.onForceSignOut()
      }
    }
  }

}
