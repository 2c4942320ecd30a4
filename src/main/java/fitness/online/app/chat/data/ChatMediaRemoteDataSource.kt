/*
 * Sends a local image or video file as a multipart upload and maps the media object in the reply
 * to a domain asset. A missing file and a reply without media both throw inside coRunCatching.
 */
package fitness.online.app.chat.data

import fitness.online.app.core.domain.model.media.MediaAsset
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.model.api.media.MediaApiMapper
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Uploads a local chat media file and returns the asset as the server stored it.
 */
class ChatMediaRemoteDataSource(
    private val api: ChatUploadMediaApi,
    private val apiMapper: MediaApiMapper,
) {

    suspend fun uploadMedia(mediaAsset: MediaAsset): Result<MediaAsset> = coRunCatching {
        // A null url is still turned into a path, and any path that does not exist stops the
        // upload in check() with IllegalStateException.
        val file = File(mediaAsset.url ?: "").also {
            check(it.exists()) { "File not found URL=${mediaAsset.url}" }
        }
        val mediaType = if (mediaAsset.isVideo) "video/*" else "image/*"
        val requestFile = file.asRequestBody(mediaType.toMediaType())
        val filePart = MultipartBody.Part.createFormData("file", file.name, requestFile)
        api.uploadMedia(file = filePart)
            .media
            ?.let { apiMapper.mapToDomain(it) }
            ?: throw IllegalArgumentException("Media from response is null")
    }
}
