/*
 * Retrofit service that uploads one chat attachment as a multipart POST and returns the server's
 * upload response.
 */
package fitness.online.app.chat.data

import fitness.online.app.model.pojo.legacy.common.post.UploadMediaResponse
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ChatUploadMediaApi {

    @Multipart
    @POST("/api/v2/assets/xmpp")
    suspend fun uploadMedia(@Part file: MultipartBody.Part): UploadMediaResponse

}
