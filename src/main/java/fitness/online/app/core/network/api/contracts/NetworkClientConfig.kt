package fitness.online.app.core.network.api.contracts

import okhttp3.Interceptor

/**
 * Network client config.
 *
 * @property credentialsStorage Storage of the user auth credentials.
 * @property deviceUuidProvider Provides the device UUID.
 * @property contentLocale Provides the content locale.
 * @property isHandbookMediaLoggingEnabled Whether handbook media logging is enabled.
 * @property debugTrafficInspector Provides the debug traffic inspector interceptor.
 */
class NetworkClientConfig(
    val credentialsStorage: AuthCredentialsStorage,
    val deviceUuidProvider: DeviceUuidProvider,
    val contentLocale: () -> String,
    val isHandbookMediaLoggingEnabled: () -> Boolean,
    val debugTrafficInspector: () -> Interceptor)
