/*
 * Converts the raw settings response into the domain settings model. Null-prone fields are
 * normalised here, so callers get either a full XMPP endpoint or none, and never a null toggle
 * map.
 */
package fitness.online.app.core.network.internal.feature.settings

import fitness.online.app.core.domain.model.settings.GlobalSettings
import fitness.online.app.core.domain.model.settings.XmppEndpoint

/**
 * Mapper для настроек
 *
 */
internal class GlobalSettingsApiMapper {

    /**
     * The endpoint is built only when host and port are both present, so a host with a null port
     * gives a null endpoint. Null toggles become an empty map.
     */
    fun mapToDomain(response: GlobalSettingsResponse): GlobalSettings =
        GlobalSettings(
            staticCdnResourcesHost = response.staticCdnResourcesHost,
            xmppEndpoint = response.xmppHostUrl?.let { xmppHostUrl ->
                response.xmppHostPort?.let { xmppHostPort ->
                    XmppEndpoint(
                        host = xmppHostUrl,
                        port = xmppHostPort
                    )
                }
            },
            toggles = response.toggles.orEmpty()
        )
}
