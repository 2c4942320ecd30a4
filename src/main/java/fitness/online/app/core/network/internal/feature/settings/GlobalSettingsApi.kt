/*
 * Retrofit endpoint that loads the app-wide settings in a single request.
 */
package fitness.online.app.core.network.internal.feature.settings

import retrofit2.http.GET

interface GlobalSettingsApi {

    /**
     * The leading slash resolves against the host root, not the base URL path.
     */
    @GET("/global-settings")
    suspend fun getGlobalSettings(): GlobalSettingsResponse
}
