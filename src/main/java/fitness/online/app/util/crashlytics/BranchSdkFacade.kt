/*
 * Wraps the Branch SDK so callers can read referring-link parameters once a session has started.
 * initSdk creates the Branch instance. initSession and onActivityNewIntent each replace
 * sessionDeferred with a fresh CompletableDeferred and then start or re-init a session whose
 * callback is onLinkDataRetrieved. That callback reports failures to Crashlytics and completes the
 * deferred whether or not an error occurred. getBranchData suspends on an incomplete deferred,
 * then copies the latest referring params into a string map.
 */
package fitness.online.app.util.crashlytics

import android.content.Context
import android.content.Intent
import fitness.online.app.activity.login.LoginActivity
import fitness.online.app.core.extensions.coRunCatching
import io.branch.referral.Branch
import io.branch.referral.BranchError
import kotlinx.coroutines.CompletableDeferred
import org.json.JSONObject
import timber.log.Timber

class BranchSdkFacade(
	private val crashlyticsFacade: CrashlyticsFacade,
) {

	companion object

	//region IMPLEMENTATION
	@Volatile
	private var sessionDeferred: CompletableDeferred<Unit>? = null

	suspend fun getBranchData(): Map<String, String?> {

		// waits for a running session init before reading the referring params
		sessionDeferred?.apply {
			// If no session was ever started the deferred is null, and the params are read at once
			// without waiting.
			if (isCompleted.not()) {
				coRunCatching {
					sessionDeferred?.await()
				}
			}
		}

		return Branch.getInstance().latestReferringParams.run {
			val result = mutableMapOf<String, String?>()
			keys().asSequence().forEach { key ->
				result[key] = getString(key)
			}
			result
		}

	}

	/**
	 * inits Branch framework
	 */
	fun initSdk(context: Context) {
		Branch.getAutoInstance(context)
		Timber.i("BranchSdkFacade: initSdk completed")
	}

	/**
	 * Inits: Branch session
	 */
	fun initSession(activity: LoginActivity) {
		Timber.d("BranchSDK initSession called")
		sessionDeferred = CompletableDeferred()
		Branch.sessionBuilder(activity)
			.withCallback(::onLinkDataRetrieved)
			.withData(activity.intent.data)
			.init()

	}

	fun onActivityNewIntent(loginActivity: LoginActivity, intent: Intent?) {

		// Only an intent carrying this extra set to true triggers a re-init; any other new intent
		// leaves the current session and deferred untouched.
		if (intent?.hasExtra("branch_force_new_session") == true && intent.getBooleanExtra("branch_force_new_session", false)) {
			Timber.d("BranchSDK reInit from onActivityNewIntent called")
			sessionDeferred = CompletableDeferred()
			Branch.sessionBuilder(loginActivity)
				.withCallback(::onLinkDataRetrieved)
				.reInit()
		}
	}

	//endregion

	//region HELPERS
	private fun onLinkDataRetrieved(branchData: JSONObject?, error: BranchError?) {

		when {
			error == null -> {
				Timber.w("BranchSDK initSession result is ok")
			}
			else -> {
				crashlyticsFacade.logError(
					BranchInitFailed(
						error
					)
				)
			}
		}
		// Completing on both the success and error paths lets a waiting getBranchData resume even
		// after a failed init.
		sessionDeferred?.complete(Unit)
	}

	//endregion

	//region HELPERS
	class BranchInitFailed(branchError: BranchError) : Exception("Branch reInit failed. Caused by (${branchError.errorCode}) ${branchError.message};")
	//endregion

}
