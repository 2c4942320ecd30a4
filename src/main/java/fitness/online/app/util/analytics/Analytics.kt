package fitness.online.app.util.analytics

import android.content.Context
import com.facebook.appevents.AppEventsLogger
import fitness.online.app.analytics.AnalyticsService
import fitness.online.app.analytics.TimberAnalyticsService
import fitness.online.app.core.network.legacy.user.UserTypeDto
import timber.log.Timber

/**
 * App-wide events. One instance is created at app start (AppOnCreateAction) and kept in
 * [instance]. Events go to a local log service only.
 */
class Analytics(context: Context) {

    private val appContext: Context = context.applicationContext

    private val service: AnalyticsService = TimberAnalyticsService()

    /**
     * Created on first use, since the logger needs the Facebook SDK to be initialized.
     */
    val appEventsLogger: AppEventsLogger by lazy { AppEventsLogger.newLogger(appContext) }

    /**
     * Logs a finished sign-up attempt: [exception] is null when the account was created.
     * [accountType] is the sign-up method (email or a social network), null when not known.
     */
    fun onSignup(
        userType: UserTypeDto,
        accountType: String?,
        extraParams: Map<String, Any?>?,
        exception: Throwable?,
    ) {
        val params = buildMap<String, Any?> {
            extraParams?.let { putAll(it) }
            put(PARAM_USER_TYPE, userType.value)
            accountType?.let { put(PARAM_ACCOUNT_TYPE, it) }
            put(PARAM_SUCCESS, exception == null)
            exception?.let { put(PARAM_ERROR, it.javaClass.simpleName) }
        }
        runCatching { service.logEvent(EVENT_SIGN_UP, params) }
            .onFailure { Timber.e(it, "Failed to log sign-up") }
    }

    companion object {
        private const val EVENT_SIGN_UP = "sign_up"
        private const val PARAM_USER_TYPE = "user_type"
        private const val PARAM_ACCOUNT_TYPE = "account_type"
        private const val PARAM_SUCCESS = "success"
        private const val PARAM_ERROR = "error"

        @JvmStatic
        @Volatile
        var instance: Analytics? = null
    }
}
