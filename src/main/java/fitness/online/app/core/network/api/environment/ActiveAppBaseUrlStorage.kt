package fitness.online.app.core.network.api.environment

import android.annotation.SuppressLint
import android.content.Context
import fitness.online.app.core.config.BuildConfigProvider
import fitness.online.app.util.AppContextHolder
import fitness.online.app.util.crashlytics.CrashlyticsFacade

class ActiveAppBaseUrlStorage(
        private val appContextHolder: AppContextHolder,
        private val buildConfigProvider: BuildConfigProvider,
        private val crashlyticsFacade: CrashlyticsFacade
) {

    /**
     * LOCAL while the fitness.backend.url system property is set, else the url stored by
     * setActiveUrl, else PROD. Read once per process, so a new value applies after a restart.
     */
    val activeUrl: AppBaseUrl get() = activeUrlLazy.value

    @SuppressLint("ApplySharedPref")
    fun setActiveUrl(appBaseUrl: AppBaseUrl) {
        preferences().edit().putString(KEY_ACTIVE_URL, appBaseUrl.url).commit()
    }

    private val activeUrlLazy: Lazy<AppBaseUrl> = lazy {
        if (System.getProperty(LOCAL_URL_PROPERTY) != null) AppBaseUrl.LOCAL
        else preferences().getString(KEY_ACTIVE_URL, null)?.let(AppBaseUrl::fromString) ?: AppBaseUrl.PROD
    }

    private fun preferences() = appContextHolder.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    companion object {
        const val KEY_ACTIVE_URL = "key_active_url"
        private const val PREFS_NAME = "active_base_url"
    }
}
