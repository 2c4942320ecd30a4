package fitness.online.app.util.coroutines

/**
 * [DispatcherProvider] impl which uses the default dispatchers of [DispatcherProvider]
 */
class DefaultDispatcherProvider : DispatcherProvider
