package fitness.online.app.util.media

import android.net.Uri

/**
 * Cache keys for remote media that do not depend on the host the file is served from, so the
 * same file from different CDN hosts shares one cache entry.
 */
object MediaCacheKey {

    /**
     * Remote (http/https) uris are keyed by path and query only; other uris by their full string.
     */
    fun fromUri(uri: Uri): String {
        val scheme = uri.scheme
        val isRemote = scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
        if (!isRemote) {
            return uri.toString()
        }
        val path = uri.encodedPath.orEmpty()
        val query = uri.encodedQuery
        return if (query.isNullOrEmpty()) path else "$path?$query"
    }
}
