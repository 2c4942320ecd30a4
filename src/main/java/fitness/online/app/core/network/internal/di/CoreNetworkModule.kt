/*
 * Builds the objects that add behaviour to the network clients. The interceptor factory receives
 * three interceptors, wrapped in `Provider`, plus two settings copied from `NetworkClientConfig`.
 * The header interceptor is assembled from the config's stored credentials, device id source and
 * content locale, together with the User-Agent provider.
 */
package fitness.online.app.core.network.internal.di

import fitness.online.app.core.config.BuildConfigProvider
import fitness.online.app.core.network.api.contracts.NetworkClientConfig
import fitness.online.app.core.network.internal.client.interceptors.AppHeadersInterceptor
import fitness.online.app.core.network.internal.client.interceptors.CrashlyticsLoggingInterceptor
import fitness.online.app.core.network.internal.client.interceptors.NetworkRetryOnConnectionInterceptor
import fitness.online.app.core.network.internal.client.interceptors.RetrofitInterceptorsFactory
import fitness.online.app.core.network.internal.client.interceptors.UserAgentHeaderProvider
import fitness.online.app.util.crashlytics.CrashlyticsFacade
import javax.inject.Provider

object CoreNetworkModule {

    /**
     * The interceptors arrive as `javax.inject.Provider`, so each one is created only when the
     * factory calls `get()`.
     */
    fun provideRetrofitInterceptorsFactory(
        networkClientConfig: NetworkClientConfig,
        buildConfigProvider: BuildConfigProvider,
        crashlyticsFacade: CrashlyticsFacade,
        headersInterceptor: Provider<AppHeadersInterceptor>,
        crashlyticsLoggingInterceptor: Provider<CrashlyticsLoggingInterceptor>,
        networkRetryOnConnectionInterceptor: Provider<NetworkRetryOnConnectionInterceptor>
    ): RetrofitInterceptorsFactory {
        // Only two values are read from `networkClientConfig`: the handbook media logging flag and
        // the traffic inspector. Both are read once, at construction.
        return RetrofitInterceptorsFactory(
            buildConfigProvider,
            crashlyticsFacade,
            headersInterceptor,
            crashlyticsLoggingInterceptor,
            networkRetryOnConnectionInterceptor,
            networkClientConfig.isHandbookMediaLoggingEnabled,
            networkClientConfig.debugTrafficInspector
        )
    }

    fun provideAppHeadersInterceptor(
        networkClientConfig: NetworkClientConfig,
        buildConfigProvider: BuildConfigProvider,
        crashlyticsFacade: CrashlyticsFacade,
        userAgentHeaderProvider: UserAgentHeaderProvider
    ): AppHeadersInterceptor {
        // `credentialsStorage`, `deviceUuidProvider` and `contentLocale` come from
        // `NetworkClientConfig`, and the User-Agent string comes from `UserAgentHeaderProvider`.
        return AppHeadersInterceptor(
            networkClientConfig.credentialsStorage,
            networkClientConfig.deviceUuidProvider,
            networkClientConfig.contentLocale,
            buildConfigProvider,
            crashlyticsFacade,
            userAgentHeaderProvider
        )
    }
}
