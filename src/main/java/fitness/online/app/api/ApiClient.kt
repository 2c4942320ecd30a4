package fitness.online.app.api

/**
 * Static access to the legacy Retrofit services, for code that is not injected. The services are
 * built on the MAIN client of the [RetrofitApiFactory] created last.
 */
object ApiClient {

    @Volatile
    private var factory: RetrofitApiFactory? = null

    internal fun init(factory: RetrofitApiFactory) {
        this.factory = factory
    }

    @JvmStatic
    fun <T> getService(service: Class<T>): T {
        val factory = checkNotNull(factory) { "ApiClient is used before RetrofitApiFactory was created" }
        return factory.create(RetrofitClientType.MAIN, service)
    }
}
