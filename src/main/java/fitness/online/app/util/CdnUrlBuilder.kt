package fitness.online.app.util

/**
 * URLs of media the app's CDN keeps in a light and a dark variant: the dark one carries "_dark"
 * before the extension ("tour/page1.mp4" -> "tour/page1_dark.mp4").
 */
object CdnUrlBuilder {

    private const val DARK_SUFFIX = "_dark"

    @JvmStatic
    fun getThemedUrl(url: String, isDarkMode: Boolean): String {
        if (!isDarkMode) return url
        return UrlHelper.addThumbnailSuffix(url, DARK_SUFFIX)
    }
}
