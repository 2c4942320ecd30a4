/*
 * Lists the backend environments, each pairing a base url with a chat domain. fromString maps a
 * stored url back to its entry, and host takes the hostname from the url parsed by
 * android.net.Uri.
 */
package fitness.online.app.core.network.api.environment

import android.net.Uri

/** The JVM system property that selects [AppBaseUrl.LOCAL] and gives its url. */
const val LOCAL_URL_PROPERTY = "fitness.backend.url"

/**
 * List of the possible app environments base URLs.
 */
enum class AppBaseUrl(val url: String, val chatDomain: String) {
    STAGING("https://staging.coach.example", "staging.coach.example"),
    STAGING1("https://1.staging.example", "staging.example"),
    STAGING2("https://2.staging.example", "staging.example"),
    STAGING3("https://3.staging.example", "staging.example"),
    STAGING4("https://4.staging.example", "staging.example"),
    STAGING5("https://5.staging.example", "staging.example"),
    STAGING6("https://6.staging.example", "staging.example"),
    STAGING7("https://7.staging.example", "staging.example"),
    PROD("https://coach.example", "coach.example"),
    /**
     * The property is read once, when the enum is first initialized, so a value set later is not
     * seen. Without the property, the localhost default is used.
     */
    LOCAL(System.getProperty(LOCAL_URL_PROPERTY) ?: "http://localhost:8080", "localhost");

    val host: String get() = toUri().host!!

    fun toUri(): Uri = Uri.parse(url)

    companion object {
        // Any url that matches no entry falls back to PROD. This includes a stored url for an
        // environment that no longer exists.
        fun fromString(url: String): AppBaseUrl = values().firstOrNull { it.url == url } ?: PROD
    }
}
