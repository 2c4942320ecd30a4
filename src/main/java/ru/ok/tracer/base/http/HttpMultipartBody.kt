/*
 * Serializes parts as a multipart/form-data body, where each part follows a dash-prefixed boundary
 * line and a final boundary closes the stream. The length is precomputed from the same pieces that
 * writeTo emits, so the two agree.
 */
package ru.ok.tracer.base.http

import java.io.OutputStream

class HttpMultipartBody(val boundary: String, val parts: List<HttpPart>) : HttpRequestBody {

    private val headerContentType = "multipart/form-data; boundary=$boundary"

    override val contentType: String
        get() = headerContentType

    /**
     * Reports -1, meaning unknown, if any part's length is unknown, since no total can be formed
     * then.
     */
    override val contentLength: Long = if (parts.any { it.body.contentLength < 0 }) {
        -1L
    } else {
        // Counts the closing delimiter; crlf stands in for the trailing dashes, both two bytes.
        var size = (dashes.size + boundary.utf8Length + crlf.size).toLong()
        parts.forEach { part ->
            size += (
                    dashes.size + boundary.utf8Length + crlf.size +
                            if (part.body.contentLength < 0) {
                                -1L
                            } else {
                                part.headers.utf8Length + crlf.size + part.body.contentLength + crlf.size
                            }
                    )
        }
        size
    }

    override fun writeTo(stream: OutputStream) {
        parts.forEach { part ->
            stream.write(dashes)
            stream.writeUtf8(boundary)
            stream.write(crlf)

            part.writeTo(stream)
        }

        stream.write(dashes)
        stream.writeUtf8(boundary)
        stream.write(dashes)
    }
}
