/*
 * Defines a writable request body with a type and a length, plus factories for byte-array, file
 * and string bodies.
 */
package ru.ok.tracer.base.http

import java.io.File
import java.io.OutputStream
import java.nio.charset.Charset

interface HttpRequestBody {

    /**
     * A negative value means unknown; a multipart body holding such a part reports -1.
     */
    val contentLength: Long

    val contentType: String

    fun writeTo(stream: OutputStream)

    companion object {

        fun fromBytes(contentType: String, content: ByteArray): HttpRequestBody = HttpByteArrayBody(
            contentType,
            content
        )

        fun fromFile(contentType: String, content: File): HttpRequestBody = HttpFileBody(
            contentType,
            content
        )

        // Encodes the string once, up front, with the given charset.
        fun fromString(contentType: String, content: String, charset: Charset): HttpRequestBody = HttpByteArrayBody(
            contentType,
            content.toByteArray(charset)
        )
    }
}
