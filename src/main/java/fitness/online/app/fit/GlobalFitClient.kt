package fitness.online.app.fit

import android.content.Context
import android.content.SharedPreferences
import fitness.online.app.App
import fitness.online.app.fit.band.BandFitClient
import fitness.online.app.fit.data.UserFitClientData
import fitness.online.app.fit.google.health.GoogleHealthClient
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber

/**
 * Entry point to the fit clients (fitness data sources: Health Connect, a Mi Band) registered in
 * [clientProviders]. Training data comes from the selected client once the user has authorized
 * it; without one, an inactive training service answers with empty results.
 */
class GlobalFitClient(
    val clientProviders: List<ClientProvider> = listOf(GOOGLE_HEALTH_PROVIDER, BandFitClient.PROVIDER),
) {

    private val preferences: SharedPreferences by lazy {
        App.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    var selectedClientKey: String?
        get() = preferences.getString(KEY_SELECTED_CLIENT, null)
        set(value) {
            preferences.edit().putString(KEY_SELECTED_CLIENT, value).apply()
        }

    /**
     * The key of the first client the user has authorized, the selected one first.
     */
    suspend fun extractFirstAuthorizedClientKey(): String? {
        val selected = clientProviders.firstOrNull { it.key == selectedClientKey }
        val ordered = listOfNotNull(selected) + (clientProviders - listOfNotNull(selected).toSet())
        return ordered.firstOrNull { provider ->
            runCatching { provider.createClient().authenticator.isAuthorizedAsync().await() }
                .onFailure { Timber.e(it, "Failed to check fit client ${provider.key}") }
                .getOrDefault(false)
        }?.key
    }

    /**
     * The training service of the authorized client, or an inactive one.
     */
    suspend fun getTrainingService(): FitTrainingService {
        val key = extractFirstAuthorizedClientKey() ?: return InactiveTrainingService
        return getFitClientInstanceByKey(key)?.getTrainingService() ?: InactiveTrainingService
    }

    /**
     * Every registered client with how it is listed; a client whose data cannot be read is left
     * out.
     */
    fun getAllClientDataAsync(): Single<List<Pair<String, UserFitClientData>>> = rxSingle {
        clientProviders.mapNotNull { provider ->
            runCatching { provider.createClient().authenticator.getUserData() }
                .onFailure { Timber.e(it, "Failed to get data of fit client ${provider.key}") }
                .getOrNull()
                ?.let { provider.key to it }
        }
    }

    /**
     * Answers when no fit client is authorized: never active, no data.
     */
    private object InactiveTrainingService : FitTrainingService {
        override val isActive: Boolean = false

        override fun stopSession() = Unit

        override suspend fun getAverageSessionResult(fromTime: Long, toTime: Long): FitResult =
            FitResult.EMPTY

        override fun startSessionOneShot(): Observable<FitResult> = Observable.empty()

        override fun subscribeOnCurrentSession(): Observable<FitResult> = Observable.empty()

        override fun clearSession() = Unit
    }

    companion object {
        private const val PREFS_NAME = "global_fit_client"
        private const val KEY_SELECTED_CLIENT = "selected_client_key"

        const val GOOGLE_HEALTH_KEY = "google_health"

        private val GOOGLE_HEALTH_PROVIDER = ClientProvider(GOOGLE_HEALTH_KEY) { GoogleHealthClient() }

        private val holder: GlobalFitClient by lazy { GlobalFitClient() }

        val instance: GlobalFitClient
            @JvmName("instanceValue") get() = holder

        @JvmStatic
        fun getInstance(): GlobalFitClient = holder

        @JvmStatic
        fun getFitClientInstanceByKey(key: String): FitClient? =
            instance.clientProviders.firstOrNull { it.key == key }?.createClient()

        @JvmStatic
        fun requireFitClientInstanceByKey(key: String): FitClient =
            requireNotNull(getFitClientInstanceByKey(key)) { "No fit client for key $key" }
    }
}
