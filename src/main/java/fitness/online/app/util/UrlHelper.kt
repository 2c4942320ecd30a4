package fitness.online.app.util

import android.net.Uri
import fitness.online.app.App
import fitness.online.app.core.network.api.environment.AppBaseUrl

/**
 * Builds media URLs. The server keeps smaller copies of an image beside it, named with a
 * thumbnail suffix before the extension ("a/photo.jpg" -> "a/photo_thumb_2x.jpg"; suffixes from
 * ImageThumbnailFactory). Relative paths ("/uploads/...") belong to the API host.
 */
object UrlHelper {

    /**
     * Matches a thumbnail suffix at the end of a file name (before its extension).
     */
    private val THUMBNAIL_SUFFIX = Regex("_thumb(_small)?_\\dx$")

    private val apiBaseUrl: String
        get() = runCatching { App.singletonEntryPoint.activeBaseUrlRepository().activeUrl.url }
            .getOrDefault(AppBaseUrl.PROD.url)

    /**
     * [url] with a scheme and host: a relative path is resolved against the API host, a
     * scheme-relative one ("//host/...") gets https. URLs that already have a scheme (also
     * file:// and content://) come back unchanged.
     */
    @JvmStatic
    fun toAbsoluteUrl(url: String): String = when {
        Uri.parse(url).scheme != null -> url
        url.startsWith("//") -> "https:$url"
        url.startsWith("/") -> apiBaseUrl.trimEnd('/') + url
        else -> apiBaseUrl.trimEnd('/') + "/" + url
    }

    /**
     * Null for a null or blank [url], otherwise its absolute form (see [toAbsoluteUrl]).
     */
    @JvmStatic
    fun normalizeUrl(url: String?): String? =
        url?.trim()?.takeIf { it.isNotEmpty() }?.let(::toAbsoluteUrl)

    /**
     * The URL of the full image: [url] normalized and without a thumbnail suffix; null for a null
     * or blank [url].
     */
    @JvmStatic
    fun getBaseUrl(url: String?): String? {
        val normalized = normalizeUrl(url) ?: return null
        return mapFileName(normalized) { name, extension ->
            name.replace(THUMBNAIL_SUFFIX, "") + extension
        }
    }

    /**
     * [url] with [suffix] inserted before the extension of its file name. An empty [suffix]
     * leaves [url] as it is.
     */
    @JvmStatic
    fun addThumbnailSuffix(url: String, suffix: String): String {
        if (suffix.isEmpty()) return url
        return mapFileName(url) { name, extension -> name + suffix + extension }
    }

    /**
     * The copy of image [url] for [thumb] (a suffix from ImageThumbnailFactory); a suffix already
     * in [url] is replaced.
     */
    @JvmStatic
    fun formatThumbUrl(url: String, thumb: String): String {
        val baseUrl = getBaseUrl(url) ?: return url
        return addThumbnailSuffix(baseUrl, thumb)
    }

    @JvmStatic
    fun getThumbnailUrl(url: String, thumb: String): String = formatThumbUrl(url, thumb)

    /**
     * Where the preview picture of a video comes from. The server keeps no separate picture, so
     * it is the video itself (the image loader takes a frame of it); remote paths are made
     * absolute.
     */
    @JvmStatic
    fun getVideoPreviewUrl(url: String): String = toAbsoluteUrl(url)

    @JvmStatic
    fun getPreviewFromVideoUrl(url: String): String = getVideoPreviewUrl(url)

    /**
     * Applies [transform] to the last path segment of [url], split into name and extension (with
     * its dot, or empty); the query and fragment are kept.
     */
    private fun mapFileName(url: String, transform: (name: String, extension: String) -> String): String {
        val tailStart = url.indexOfAny(charArrayOf('?', '#')).let { if (it < 0) url.length else it }
        val path = url.substring(0, tailStart)
        val tail = url.substring(tailStart)
        val nameStart = path.lastIndexOf('/') + 1
        val fileName = path.substring(nameStart)
        if (fileName.isEmpty()) return url
        val dot = fileName.lastIndexOf('.')
        val (name, extension) = if (dot > 0) {
            fileName.substring(0, dot) to fileName.substring(dot)
        } else {
            fileName to ""
        }
        return path.substring(0, nameStart) + transform(name, extension) + tail
    }
}
