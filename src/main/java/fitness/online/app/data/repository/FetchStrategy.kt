package fitness.online.app.data.repository

/**
 * How a repository read treats the local cache.
 * NONE reads only what is stored locally; IF_NULL_FETCH_FROM_REMOTE reads locally and asks the
 * server only when nothing is stored.
 */
enum class FetchStrategy {
    NONE,
    IF_NULL_FETCH_FROM_REMOTE,
    ;

    suspend fun <T> withStrategy(
        localProvider: suspend () -> T,
        remoteProvider: suspend () -> T,
    ): T = when (this) {
        NONE -> localProvider()
        IF_NULL_FETCH_FROM_REMOTE -> localProvider() ?: remoteProvider()
    }
}

/**
 * The same as [FetchStrategy.withStrategy], for readers of the local database (Room) and the server.
 */
suspend fun <T> FetchStrategy.withStrategy(
    getFromRoom: suspend () -> T,
    getFromRemote: suspend () -> T,
): T = withStrategy(localProvider = getFromRoom, remoteProvider = getFromRemote)
