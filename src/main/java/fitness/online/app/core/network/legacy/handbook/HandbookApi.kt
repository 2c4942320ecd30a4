/*
 * Retrofit endpoint that fetches the handbook; a null handbookVersion drops the query parameter
 * from the URL, and the locale always goes as a header.
 */
package fitness.online.app.core.network.legacy.handbook

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface HandbookApi {

    @GET("api/v2/handbook")
    suspend fun getHandbook(
        @Query("handbook_version") handbookVersion: Long?,
        @Header("Locale") locale: String
    ): HandbookResponse
}
