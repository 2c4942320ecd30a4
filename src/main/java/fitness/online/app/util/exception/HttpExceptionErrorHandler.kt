/*
 * Maps a Retrofit HttpException to the UI action ErrorShower should take, which is usually a
 * snackbar with a string resource. Only a 401 reads the response body and headers. A jwt error
 * whose X-Server-Time is more than 600 s away from the device clock, with automatic time off,
 * yields the time-error dialog at most once every 3 seconds.
 */
package fitness.online.app.util.exception

import android.content.res.Resources

import com.google.gson.Gson

import fitness.online.app.R
import fitness.online.app.util.extensions.parseErrorMessage

import java.util.concurrent.atomic.AtomicLong

import javax.inject.Provider

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import retrofit2.HttpException

// Allowed difference between server and client time, in seconds
private const val TOLERANCE_MAX_DIFFERENCE = 600

/**
 * The clock, elapsed-time and auto-time lookups are passed in as functions, so each 401 reads
 * their values at that moment.
 */
class HttpExceptionErrorHandler(
	private val nowMsProvider: () -> Long,
	private val systemElapsedRealtimeProvider: () -> Long,
	private val isAutoTimeEnabledProvider: () -> Boolean,
	private val gson: Gson,
	private val resources: Provider<Resources>,
) {

	/**
	 * Elapsed-realtime milliseconds when the time dialog was last returned; it stays 0 until then.
	 */
	private val lastErrorDialogMs = AtomicLong()

	fun handleHttpException(
		error: HttpException,
	): ErrorShowerUiAction? {
		return when (error.code()) {
			401 -> {
				val response = error.response()
				// A 401 without a response is reported as a connection problem.
				if (response == null) {
					ErrorShowerUiAction.ShowSnackbar(
						resources.get()
							.getString(R.string.error_internet_connection)
					)
				} else {
					val body = response.parseErrorMessage(gson)
					val requestString = response.raw().request.url.toString()
					if (body != null && body.contains("jwt error")) {
						// The header is in seconds and nowMsProvider is in milliseconds; both
						// become Durations so they compare directly.
						val serverTime =
							response.raw().header("X-Server-Time", null)?.toLongOrNull()
								?.toDuration(DurationUnit.SECONDS) ?: Duration.ZERO
						val tolerance = TOLERANCE_MAX_DIFFERENCE.toDuration(DurationUnit.SECONDS)
						val now = nowMsProvider().toDuration(DurationUnit.MILLISECONDS)
						val isAutoTimeEnabled = isAutoTimeEnabledProvider()
						// The first flag is true when the device clock is more than 600 s ahead of
						// the server, the second when it is more than 600 s behind. For example,
						// server 1000 s and now 1700 s gives 1600 < 1700, so the first flag is
						// true.
						val isClientBehindServer = (serverTime + tolerance) < now
						val isServerBehindClient = (serverTime - tolerance) > now
						val isClientTimeDifferentFromServer = isClientBehindServer || isServerBehindClient

						if (isClientTimeDifferentFromServer && !isAutoTimeEnabled) {
							// Show the time error dialog at most once per 3 seconds
							val elapsedRealtime = systemElapsedRealtimeProvider()
							if (elapsedRealtime - lastErrorDialogMs.get() > 3000) {
								lastErrorDialogMs.set(elapsedRealtime)
								return ErrorShowerUiAction.ShowTimeErrorDialog
							}
						}
					}
					// When the clocks agree, auto time is on or the dialog is throttled, the 401
					// falls through to here.
					if (requestString.contains("users/sign_in")) {
						ErrorShowerUiAction.ShowSnackbar(
							body ?: resources.get()
								.getString(R.string.wrong_login_or_password)
						)
					} else {
						ErrorShowerUiAction.SignOutUser
					}
				}
			}
			403 -> {
				ErrorShowerUiAction.ShowDialog(
					resources.get().getString(R.string.error_no_rights_403)
				)
			}
			422 -> {
				val body = error.response()?.let {
					it.parseErrorMessage(gson)
				}
				if (body == null) {
					ErrorShowerUiAction.ShowSnackbar(
						resources.get()
							.getString(R.string.error_unprocessable_422)
					)
				} else ErrorShowerUiAction.ShowSnackbar(body)
			}
			500 -> {
				ErrorShowerUiAction.ShowSnackbar(
					resources.get()
						.getString(R.string.error_server_error_500)
				)
			}
			else -> {
				// Any code not listed above is shown as a connection error.
				ErrorShowerUiAction.ShowSnackbar(
					resources.get()
						.getString(R.string.error_internet_connection)
				)
			}
		}
	}

}
