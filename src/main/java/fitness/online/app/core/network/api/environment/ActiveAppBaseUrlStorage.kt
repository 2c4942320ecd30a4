package fitness.online.app.core.network.api.environment

import android.annotation.SuppressLint
import fitness.online.app.core.config.BuildConfigProvider
import fitness.online.app.util.AppContextHolder
import fitness.online.app.util.crashlytics.CrashlyticsFacade

class ActiveAppBaseUrlStorage(
        private val appContextHolder: AppContextHolder,
        private val buildConfigProvider: BuildConfigProvider,
        private val crashlyticsFacade: CrashlyticsFacade
) {

    /**
     * Always PROD; nothing passed to setActiveUrl changes it.
     */
    val activeUrl: AppBaseUrl get() = AppBaseUrl.PROD

    @SuppressLint("ApplySharedPref")
    fun setActiveUrl(appBaseUrl: AppBaseUrl) = Unit

    private val activeUrlLazy: Lazy<AppBaseUrl> = lazy {
        AppBaseUrl.PROD
    }

    companion object {
        const val KEY_ACTIVE_URL = "key_active_url"
    }
}
