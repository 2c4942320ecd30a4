/*
 * Holds a body as an in-memory byte array, usable for both requests and responses.
 */
package ru.ok.tracer.base.http

import java.io.OutputStream

class HttpByteArrayBody(
    override val contentType: String,
    override val bytes: ByteArray,
) : HttpRequestBody, HttpResponseBody {

    /**
     * No resource to release.
     */
    override fun close() {
    }

    override val contentLength: Long
        get() = bytes.size.toLong()

    override fun writeTo(stream: OutputStream) {
        stream.write(bytes)
    }
}
