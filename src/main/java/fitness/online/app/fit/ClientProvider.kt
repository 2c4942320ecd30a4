package fitness.online.app.fit

/**
 * A fit client known under [key]. The client is built on first use and then reused.
 */
class ClientProvider(
    val key: String,
    private val factory: () -> FitClient,
) {
    private val lazyClient: FitClient by lazy(factory)

    fun createClient(): FitClient = lazyClient

    fun getClient(): FitClient = lazyClient
}
