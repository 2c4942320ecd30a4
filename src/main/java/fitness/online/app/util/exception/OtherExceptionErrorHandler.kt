/*
 * Maps non-HTTP errors to snackbar text, or to null when nothing should be shown. Connection
 * errors, exceptions that carry their own message or string resource, and oversized videos each
 * get a specific text. Anything else gets the general error text.
 */
package fitness.online.app.util.exception

import android.content.res.Resources

import fitness.online.app.R
import fitness.online.app.activity.login.SocialAuthFacadeException
import fitness.online.app.util.VideoTooLargeException
import fitness.online.app.util.extensions.isConnectionError

import javax.inject.Provider

class OtherExceptionErrorHandler(
	private val resources: Provider<Resources>,
) {

	fun handleException(
		error: Throwable,
	): ErrorShowerUiAction? {
		// Branches are tried in order, so the connection check wins over every type check below
		// it.
		return when {
			error.isConnectionError() -> {
				ErrorShowerUiAction.ShowSnackbar(
					resources.get().getString(R.string.error_internet_connection)
				)
			}
			error is SocialAuthFacadeException -> {
				// A cancelled social sign-in is not reported.
				if (error.errorType == SocialAuthFacadeException.ErrorType.CANCELED) return null
				ErrorShowerUiAction.ShowSnackbar(
					resources.get().getString(R.string.error_general)
				)
			}
			error is StringIgnoreException -> {
				return null
			}
			// A StringException without a message yields empty snackbar text.
			error is StringException -> ErrorShowerUiAction.ShowSnackbar(
				error.message ?: ""
			)
			error is VideoTooLargeException -> {
				ErrorShowerUiAction.ShowSnackbar(
					resources.get().getString(
						R.string.error_video_too_large,
						error.maxSize
					)
				)
			}
			error is ShowTextResException -> {
				ErrorShowerUiAction.ShowSnackbar(
					resources.get().getString(error.textRes)
				)
			}
			else -> ErrorShowerUiAction.ShowSnackbar(
				resources.get().getString(R.string.error_general)
			)
		}
	}

}
