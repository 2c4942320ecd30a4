/*
 * Retrofit endpoint that fetches any absolute URL, streaming the body rather than buffering it in
 * memory.
 */
package fitness.online.app.core.network.internal.feature.file

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileDownloadApi {
    @Streaming
    @GET
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody
}
