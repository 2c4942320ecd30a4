/*
 * Reads feature toggles from the Firebase Remote Config singleton and loads them with fetchConfig.
 * fetchConfig installs the bundled XML defaults, then fetches and activates remote values, logging
 * failures instead of throwing them. Each getter reads the raw string for the toggle's key and
 * treats an empty, blank or unparsable string as null.
 */
package fitness.online.app.config.feature_toggles.remote_config.firebase

import com.google.firebase.installations.FirebaseInstallationsException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fitness.online.app.R
import fitness.online.app.config.feature_toggles.remote_config.RemoteConfigValuesProvider
import fitness.online.app.config.feature_toggles.toggles.remote.FeatureToggleKey
import fitness.online.app.core.extensions.coRunCatching
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import java.net.UnknownHostException

@Suppress("MemberVisibilityCanBePrivate")
class FirebaseRemoteConfigFacade : RemoteConfigValuesProvider {

    /**
     * Every getter reads the values active at call time, so results before fetchConfig completes
     * come from the defaults or are absent.
     */
    val firebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    @Suppress("UNUSED")
    fun allFeatureTogglesRaw(): Map<String, String> =
        firebaseRemoteConfig
            .all
            .mapValues { (_, value) -> value.asString() }

    suspend fun fetchConfig() {
        coRunCatching {
            // This has its own catch, so a failure to set defaults is logged but the fetch below
            // still runs.
            coRunCatching { firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).await() }
                .onFailure { error ->
                    Timber.e(FirebaseRemoteConfigError("Remote config defaults are not set", error))
                }
            // The fetch task is awaited
            firebaseRemoteConfig.fetchAndActivate().await()
        }.onFailure { error ->
            val errorForReport = FirebaseRemoteConfigError(
                message = "Remote config is not fetched and activated",
                cause = error,
            )
            // Failures caused by an unknown host or by Firebase Installations are logged at info
            // level; any other failure is logged as an error.
            when {
                error.findCause<UnknownHostException>() != null -> Timber.i(errorForReport)
                error.findCause<FirebaseInstallationsException>() != null -> Timber.i(errorForReport)
                else -> Timber.e(errorForReport)
            }
        }
    }

    /**
     * Firebase returns an empty string for a key with neither a remote nor a default value, so
     * only a non-empty value is parsed as a boolean.
     */
    override fun getBoolean(toggleKey: FeatureToggleKey): Boolean? =
        if (firebaseRemoteConfig.getString(toggleKey.stringKey).isNotEmpty()) {
            firebaseRemoteConfig.getBoolean(toggleKey.stringKey)
        } else {
            // Value is absent
            null
        }

    /**
     * For example, "1.5" gives 1.5f, while "" or "abc" give null; the Int and Long getters below
     * parse the same way.
     */
    override fun getFloat(toggleKey: FeatureToggleKey): Float? =
        firebaseRemoteConfig.getString(toggleKey.stringKey).toFloatOrNull()

    override fun getInt(toggleKey: FeatureToggleKey): Int? =
        firebaseRemoteConfig.getString(toggleKey.stringKey).toIntOrNull()

    override fun getLong(toggleKey: FeatureToggleKey): Long? =
        firebaseRemoteConfig.getString(toggleKey.stringKey).toLongOrNull()

    /**
     * A blank value, such as "" or spaces, is reported as null.
     */
    override fun getString(toggleKey: FeatureToggleKey): String? =
        firebaseRemoteConfig.getString(toggleKey.stringKey).takeIf { it.isNotBlank() }

    /**
     * Carries a readable message together with the original failure, so logs keep the full cause
     * chain.
     */
    class FirebaseRemoteConfigError(
        override val message: String,
        override val cause: Throwable,
    ) : Throwable()

    private companion object {
        // Searches the cause chain, not including the error itself
        private inline fun <reified T : Throwable> Throwable.findCause(): Throwable? {
            // Starts at the cause, so a matching type on the outer error is skipped. For example,
            // an IOException wrapping an UnknownHostException is matched one level down.
            var currentError: Throwable? = cause
            while (currentError != null) {
                if (currentError is T) {
                    return currentError
                }
                currentError = currentError.cause
            }
            return null
        }
    }
}
