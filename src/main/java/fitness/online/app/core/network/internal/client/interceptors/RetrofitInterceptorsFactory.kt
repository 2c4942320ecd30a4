/*
 * Builds the ordered interceptor list for a client type. The headers interceptor always comes
 * first, and the retry and logging interceptors are added according to flags on the client type.
 * Each interceptor comes from a Provider, so whether instances are new or shared depends on how
 * the providers are bound.
 */
package fitness.online.app.core.network.internal.client.interceptors

import fitness.online.app.core.config.BuildConfigProvider
import fitness.online.app.core.network.internal.client.RetrofitClientType
import fitness.online.app.util.crashlytics.CrashlyticsFacade
import javax.inject.Provider
import okhttp3.Interceptor

class RetrofitInterceptorsFactory(
    private val buildConfig: BuildConfigProvider,
    private val crashlyticsFacade: CrashlyticsFacade,
    private val headersInterceptor: Provider<AppHeadersInterceptor>,
    private val crashlyticsLoggingInterceptor: Provider<CrashlyticsLoggingInterceptor>,
    private val networkRetryOnConnectionInterceptor: Provider<NetworkRetryOnConnectionInterceptor>,
    private val isHandbookMediaLoggingEnabled: () -> Boolean,
    private val trafficInspector: () -> Interceptor,
) {

    fun getInterceptors(client: RetrofitClientType): List<Interceptor> = buildList {
        add(headersInterceptor.get())
        // Retry sits before logging in the list, so each retried attempt passes through the
        // logging interceptor again and is logged separately.
        if (client.shouldRetryOnConnection()) add(networkRetryOnConnectionInterceptor.get())
        if (client.shouldLogToCrashlytics() && crashlyticsFacade.isEnabled()) {
            add(crashlyticsLoggingInterceptor.get())
        }
    }

    companion object {
        private val handbookAndCoursePaths = setOf(
            "v2/courses",
            "v2/handbook"
        )
    }

}
