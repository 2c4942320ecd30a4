/*
 * Sends a file's contents as a request body, streaming it on write.
 */
package ru.ok.tracer.base.http

import java.io.File
import java.io.OutputStream

class HttpFileBody(
    override val contentType: String,
    private val file: File,
) : HttpRequestBody {

    /**
     * Read anew on every access.
     */
    override val contentLength: Long
        get() = file.length()

    override fun writeTo(stream: OutputStream) {
        file.inputStream().use { input ->
            input.copyTo(stream)
        }
    }
}
