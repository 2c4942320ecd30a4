/*
 * Forwards crash-reporting calls to FirebaseCrashlytics and keeps its user identity in step with
 * the active user. On construction it collects the active-user flow in the app IO scope. A null
 * user clears the id; otherwise the email, user id, time zone and user type are written as the id
 * and custom keys. Errors in that flow are logged, and collection then ends. INSTANCE fetches the
 * facade registered in Koin lazily, for callers without injection.
 */
package fitness.online.app.util.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.launchInTracking
import fitness.online.app.util.emptyString
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class CrashlyticsFacadeImpl constructor(
	appIoScope: AppIoScope,
	activeUserRepository: ActiveUserRepository,
) : CrashlyticsFacade {


	companion object {

		val INSTANCE: CrashlyticsFacade by lazy {
			KoinJavaComponent.get<CrashlyticsFacade>(CrashlyticsFacade::class.java)
		}

	}


	private val firebaseCrashlytics = FirebaseCrashlytics.getInstance()


	init {

		activeUserRepository
			.observeActiveUser()
			.map { user ->

				if (user == null) {
					// map is used only for its side effects, and its Unit results are discarded.
					clearUser()
				} else {
					setUserId(user.core.profile.email)
					setCustomKey(
						CrashlyticsKey.FirebaseUserId,
						user.userId
					)
					setCustomKey(
						CrashlyticsKey.CustomKey(
							"time_zone"
						),
						user.extendedDetails.timeZone.toString()
					)
					setCustomKey(CrashlyticsKey.UserType, user.core.type.stringValue)
				}

			}
			.catch { e ->
				Timber.e(e, "Failed to update user ids")
			}
			.launchInTracking(appIoScope)
			.apply {
				// These calls sit inside apply on whatever launchInTracking returns, but they
				// resolve to this facade's setCustomKey, so they run once during construction,
				// apart from the flow.
				setCustomKey(
					CrashlyticsKey.BuildType,
					"prod_release"
				)
				setCustomKey(CrashlyticsKey.BuildHash, "")
				setCustomKey(CrashlyticsKey.IsFromCi, "".isNotBlank().toString())
			}
	}


	override fun clearUser() {
		firebaseCrashlytics.setUserId(emptyString())
		// A cleared user reports FirebaseUserId as 0 through the Int overload, rather than
		// removing the key.
		setCustomKey(CrashlyticsKey.FirebaseUserId, 0)
	}


	override fun isEnabled(): Boolean {
		return firebaseCrashlytics.isCrashlyticsCollectionEnabled
	}


	override fun <T : Throwable> logError(error: T) {
		firebaseCrashlytics.recordException(error)
	}


	/**
	 * sets custom key
	 */
	override fun setCustomKey(key: CrashlyticsKey, value: Int) {
		firebaseCrashlytics.setCustomKey(key.key, value)
	}


	/**
	 * sets custom key
	 */
	override fun setCustomKey(key: CrashlyticsKey, value: Long) {
		firebaseCrashlytics.setCustomKey(key.key, value)
	}


	/**
	 * sets custom key
	 */
	override fun setCustomKey(key: CrashlyticsKey, value: String) {
		firebaseCrashlytics.setCustomKey(key.key, value)
	}


	override fun setUserId(userId: String?) {
		// A null id is stored as an empty string, matching what clearUser sets.
		firebaseCrashlytics.setUserId(userId.orEmpty())
	}


}
