/*
 * Turns a multipart/form-data request body into one readable line per form field for Chucker's
 * viewer, and leaves every response undecoded. decodeRequest takes the boundary from the content
 * type and splits the body on it. It builds each line from a part's Content-Disposition name,
 * showing a file by its name and type instead of its bytes.
 */
package fitness.online.app.api.interceptors

import com.chuckerteam.chucker.api.BodyDecoder
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import okhttp3.Request
import okhttp3.Response
import okio.ByteString

/**
 * Allow to decode `multipart/form-data` body in Chucker.
 */
class MultipartFormDataBodyDecoder : BodyDecoder {

    override fun decodeRequest(request: Request, body: ByteString): String? {
        return request.body?.contentType()?.let { mediaType ->
            if (!mediaType.toString().contains(MULTIPART_FORM_DATA)) return@let null

            // For "multipart/form-data; boundary=abc" this yields "abc"; a trailing semicolon and
            // spaces are removed.
            val boundary = mediaType.toString()
                .substringAfter(BOUNDARY_PARAM)
                .removeSuffix(";")
                .trim()
            if (boundary.isBlank()) return@let null

            // Splitting on "--abc" leaves a blank leading piece and a final "--" from the closing
            // "--abc--", and both are dropped below.
            body.utf8().split("--$boundary")
                .mapNotNull { requestPart ->
                    val trimmed = requestPart.trimStart().trimEnd()
                    if (trimmed.isBlank() || trimmed == "--") return@mapNotNull null

                    // Headers and value are split by a blank line; CRLF is tried first, so bodies
                    // that use bare LF still parse.
                    val separator = if (trimmed.contains(CRLF_BODY_SEPARATOR)) {
                        CRLF_BODY_SEPARATOR
                    } else {
                        LF_BODY_SEPARATOR
                    }

                    val requestContent = trimmed.removeSuffix(separator)
                    val requestLines = requestContent.lines()

                    val contentDispositionLine = requestLines.find { it.startsWith(CONTENT_DISPOSITION, ignoreCase = true) }
                        ?: return@mapNotNull null
                    val fieldName = extractParam(contentDispositionLine, "name")
                        ?: return@mapNotNull null
                    // A name that fails URL decoding is shown as it was sent.
                    val decodedFieldName = runCatching { URLDecoder.decode(fieldName, StandardCharsets.UTF_8.name()) }
                        .getOrElse { fieldName }
                    val fileName = extractParam(contentDispositionLine, "filename")
                    // For example, name="photo"; filename="a.jpg" with Content-Type: image/jpeg
                    // gives "photo: < file> a.jpg, image/jpeg"; a plain field shows the text after
                    // the first blank line.
                    val body = fileName?.let {
                        val contentTypeLine = requestLines.find { it.startsWith(CONTENT_TYPE, ignoreCase = true) }
                        when {
                            contentTypeLine == null -> "$FILE_PLACEHOLDER $fileName"
                            else -> "$FILE_PLACEHOLDER $fileName, ${contentTypeLine.substringAfter(":").trim()}"
                        }
                    } ?: trimmed.substringAfter(separator).trimEnd()

                    "$decodedFieldName: $body"
                }
                .takeIf { it.isNotEmpty() }
                ?.joinToString("\n")
        }
    }

    override fun decodeResponse(response: Response, body: ByteString): String? {
        return null
    }

    /**
     * Returns the quoted text after paramName=", or null when it is absent or empty; the first
     * match in the line is used.
     */
    private fun extractParam(source: String, paramName: String): String? {
        return source.substringAfter("$paramName=\"", "")
            .substringBefore("\"")
            .takeIf { it.isNotEmpty() }
    }

    companion object {
        private const val FILE_PLACEHOLDER = "< file>"
        private const val CONTENT_DISPOSITION = "content-disposition:"
        private const val CONTENT_TYPE = "content-type:"
        private const val BOUNDARY_PARAM = "boundary="
        private const val MULTIPART_FORM_DATA = "multipart/form-data"
        private const val CRLF_BODY_SEPARATOR = "\r\n\r\n"
        private const val LF_BODY_SEPARATOR = "\n\n"
    }
}
