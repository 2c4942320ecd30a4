/*
 * Gson shape of the global settings reply. Every field may be null, and the port arrives as text.
 */
package fitness.online.app.core.network.internal.feature.settings

import com.google.gson.annotations.SerializedName

data class GlobalSettingsResponse(
    @SerializedName("assets_host")
    val staticCdnResourcesHost: String?,
    @SerializedName("xmpp_host")
    val xmppHostUrl: String?,
    @SerializedName("xmpp_port")
    val xmppHostPort: String?,
    @SerializedName("toggles")
    val toggles: Map<String, String>?
)
