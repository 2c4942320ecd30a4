/*
 * Uploads one local photo or video file as a multipart request and returns the server's media
 * mapped to the domain model, with the whole upload run inside coRunCatching. The file is checked
 * first, then wrapped in a part with a wildcard image or video type and sent along with a freshly
 * generated guid and the caller's position as the sequence field.
 */
package fitness.online.app.model.api.feed

import fitness.online.app.core.domain.model.media.MediaAsset
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.model.api.media.MediaApiMapper
import fitness.online.app.util.GuidGenerator
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class PostMediaRemoteDataSource(
    private val api: PostMediaApi,
    private val apiMapper: MediaApiMapper
) {

    suspend fun uploadMedia(
        mediaAsset: MediaAsset,
        position: Int
    ) = coRunCatching {
        val file = File(mediaAsset.url ?: "").also {
            // check throws IllegalStateException carrying the URL, so a missing file stops the
            // upload before any request is built.
            check(it.exists()) { "File not found URL=${mediaAsset.url}" }
        }
        val mediaType = if (mediaAsset.isVideo) "video/*" else "image/*"
        val requestFile = file.asRequestBody(mediaType.toMediaType())
        val mediaPart = MultipartBody.Part.createFormData("media", file.name, requestFile)
        // A response without media becomes an IllegalArgumentException instead of a null result.
        api.uploadMedia(
            guid = GuidGenerator.getGuid().toString().toRequestBody(MultipartBody.FORM),
            sequence = position.toString().toRequestBody(MultipartBody.FORM),
            file = mediaPart
        ).media?.let { apiMapper.mapToDomain(it) } ?: throw IllegalArgumentException("Media from response is null")
    }
}
