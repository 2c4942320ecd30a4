/*
 * Holds global settings: an optional static CDN host, an optional XMPP endpoint and string
 * toggles.
 */
package fitness.online.app.core.domain.model.settings

data class GlobalSettings(
        val staticCdnResourcesHost: String?,
        val xmppEndpoint: XmppEndpoint?,
        val toggles: Map<String, String>
)
