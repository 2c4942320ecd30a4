/*
 * Builds the multipart pieces that IssuesApi.createIssue expects: a text/plain body for the
 * message and one form-data part per photo file.
 */
package fitness.online.app.core.network.internal.feature.issues

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class IssuesApiMapper {

    fun mapMessageToDto(message: String): RequestBody =
        message.toRequestBody(plainTextType)

    /**
     * Every photo gets the same part name, issue[photos][][photo], and keeps its own file name;
     * the bytes are streamed from the file when sent.
     */
    fun mapFileToDto(file: File): MultipartBody.Part {
        val body = file.asRequestBody(imageType)

        return MultipartBody.Part.createFormData(
            name = "issue[photos][][photo]",
            filename = file.name,
            body = body
        )
    }

    private companion object {
        /**
         * toMediaTypeOrNull gives null instead of throwing on a bad type string; both types are
         * parsed once here.
         */
        val plainTextType = "text/plain".toMediaTypeOrNull()
        val imageType = "image/*".toMediaTypeOrNull()
    }
}
