package fitness.online.app.util.crashlytics

/**
 * Crash-reporting surface; the shown implementation forwards each call to FirebaseCrashlytics.
 */
interface CrashlyticsFacade {


	fun clearUser()


	fun isEnabled(): Boolean


	fun <T : Throwable> logError(error: T)


	/**
	 * sets custom key
	 */
	fun setCustomKey(key: CrashlyticsKey, value: Int)

	/**
	 * sets custom key
	 */
	fun setCustomKey(key: CrashlyticsKey, value: Long)

	/**
	 * sets custom key
	 */
	fun setCustomKey(key: CrashlyticsKey, value: String)


	fun setUserId(userId: String?)
}
