package fitness.online.app.core.network.internal.client

/**
 * The kinds of Retrofit clients [RetrofitApiFactory] builds; each gets its own instance, timeouts
 * and interceptors.
 *
 * @property timeoutSeconds call, read and write limit.
 * @property connectTimeoutSeconds limit for opening the connection.
 * @property requiresAuthenticator whether a 401 answer goes to the forced sign-out authenticator.
 * AUTH calls get the 401 back themselves.
 */
enum class RetrofitClientType(
    val timeoutSeconds: Int,
    val connectTimeoutSeconds: Int,
    val requiresAuthenticator: Boolean,
) {
    MAIN(timeoutSeconds = 15, connectTimeoutSeconds = 15, requiresAuthenticator = true),
    AUTH(timeoutSeconds = 15, connectTimeoutSeconds = 15, requiresAuthenticator = false),
    HANDBOOK(timeoutSeconds = 120, connectTimeoutSeconds = 60, requiresAuthenticator = true),
    HANDBOOK_MEDIA_CLIENT(timeoutSeconds = 120, connectTimeoutSeconds = 60, requiresAuthenticator = true),
    MEDIA_CLIENT(timeoutSeconds = 120, connectTimeoutSeconds = 15, requiresAuthenticator = true);

    /**
     * Every client type may retry once after a connection failure; the interceptor itself limits
     * this to GET and HEAD requests without a body.
     */
    fun shouldRetryOnConnection(): Boolean = true

    /**
     * Every client type logs its calls to Crashlytics, as the legacy factory does.
     */
    fun shouldLogToCrashlytics(): Boolean = true
}
