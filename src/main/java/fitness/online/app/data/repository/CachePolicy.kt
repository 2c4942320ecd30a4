package fitness.online.app.data.repository

/**
 * How a repository read combines the server and its local cache.
 * NETWORK_THEN_CACHE asks the server first and falls back to the cached copy only when the
 * request fails.
 */
enum class CachePolicy {
    NETWORK_THEN_CACHE,
}
