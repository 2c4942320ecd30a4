/*
 * Persists two server addresses, a CDN resources host and an XMPP URI, in between-sessions storage
 * and exposes each as a current value and as a Flow. When nothing is stored yet, both fall back to
 * values built from the active base URL's host. saveUrls writes only the fields present in the
 * incoming settings, and CDN hosts are trimmed and lowercased both when saved and when read.
 */
package fitness.online.app.util

import android.net.Uri
import fitness.online.app.core.domain.model.settings.GlobalSettings
import fitness.online.app.core.network.api.environment.ActiveAppBaseUrlStorage
import fitness.online.app.util.storage.PersistentBetweenSessionsStorage
import fitness.online.app.util.storage.stringPref
import fitness.online.app.util.storage.stringPrefDelegate
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GlobalSettingsStorage(
    private val persistentStorage: PersistentBetweenSessionsStorage,
    activeAppBaseUrlStorage: ActiveAppBaseUrlStorage
)
{
    companion object
    {
        // Locale.ROOT keeps lowercasing independent of the device language, so " CDN.Example.COM "
        // becomes "cdn.example.com".
        fun normalizeHost(host: String): String = host.trim().lowercase(Locale.ROOT)
    }

    /**
     * Declared above the delegated properties because their default values are computed during
     * construction and read this field.
     */
    private val activeUrlStorage = activeAppBaseUrlStorage

    private val resourcesHostKey = stringPref("resources_host")
    private val xmppHostKey = stringPref("xmpp_host")

    /**
     * The default argument is evaluated once, at construction, from the active URL at that moment,
     * while the observe methods recompute it on each call.
     */
    private var staticCdnResourcesHost: String by persistentStorage.stringPrefDelegate(
        resourcesHostKey.name,
        defaultCdnHost(),
    )

    private var xmppHostPort: String by persistentStorage.stringPrefDelegate(
        xmppHostKey.name,
        defaultXmppUri(),
    )

    fun getCdnResourcesHost(): String = normalizeHost(staticCdnResourcesHost)

    fun observeCdnResourcesHost(): Flow<String> = persistentStorage
        .observeKeyNonNull(resourcesHostKey, defaultCdnHost())
        .map { normalizeHost(it) }

    fun getXmppUri(): Uri = Uri.parse(xmppHostPort)

    fun observeXmppUri(): Flow<Uri> = persistentStorage
        .observeKeyNonNull(xmppHostKey, defaultXmppUri())
        .map { Uri.parse(it) }

    fun saveUrls(settings: GlobalSettings)
    {
        settings.staticCdnResourcesHost?.let {
            staticCdnResourcesHost = normalizeHost(it)
        }

        settings.xmppEndpoint?.let {
            xmppHostPort = Uri.Builder()
                .scheme("xmpp")
                .encodedAuthority("${it.host}:${it.port}")
                .build()
                .toString()
        }
    }

    /**
     * Prefixes the active host with "cdn.", so host example.com gives cdn.example.com;
     * requireNotNull throws if the rebuilt URI has no host.
     */
    private fun defaultCdnHost(): String
    {
        val uri = activeUrlStorage.activeUrl.toUri()
        val cdnUri = uri.buildUpon().authority("cdn.${uri.host}").build()

        return requireNotNull(cdnUri.host) { "Expected to have CDN host as a default value" }
    }

    private fun defaultXmppUri(): String
    {
        return Uri.Builder()
            .scheme("xmpp")
            .encodedAuthority("${activeUrlStorage.activeUrl.host}:5222")
            .build()
            .toString()
    }
}
