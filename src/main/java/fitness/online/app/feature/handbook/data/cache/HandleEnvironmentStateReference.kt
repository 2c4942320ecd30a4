/*
 * Adapts the service's handleEnvironmentState to a suspend function of two Booleans and returns
 * its result typed as Any.
 */
package fitness.online.app.feature.handbook.data.cache

internal class HandleEnvironmentStateReference(
    private val service: HandbookMediaCacheDownloadService,
) : suspend (Boolean, Boolean) -> Any {
    override suspend fun invoke(p1: Boolean, p2: Boolean): Any {
        return service.handleEnvironmentState(p1, p2)
    }
}
