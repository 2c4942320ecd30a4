/*
 * Uploads one feed media file as a multipart request, sending the guid and sequence as text parts
 * beside the file part.
 */
package fitness.online.app.model.api.feed

import fitness.online.app.model.pojo.legacy.common.post.UploadMediaResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface PostMediaApi {
    @Multipart
    @POST("api/v2/feed/medias")
    suspend fun uploadMedia(
        @Part("guid") guid: RequestBody,
        @Part("sequence") sequence: RequestBody,
        @Part file: MultipartBody.Part
    ): UploadMediaResponse
}
