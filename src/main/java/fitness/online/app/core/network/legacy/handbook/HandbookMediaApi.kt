/*
 * Retrofit calls that stream a file from a URL given per call; an absolute URL overrides the base
 * URL.
 */
package fitness.online.app.core.network.legacy.handbook

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface HandbookMediaApi {

    /**
     * Streaming leaves the body unbuffered, so the caller must read and close the ResponseBody.
     */
    @Streaming
    @GET
    suspend fun downloadImage(
        @Header("Locale") locale: String,
        @Url imageUrl: String
    ): ResponseBody

    /**
     * Unlike downloadImage, sends no Locale header.
     */
    @Streaming
    @GET
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody
}
