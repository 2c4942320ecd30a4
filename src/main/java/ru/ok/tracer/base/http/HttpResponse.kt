/*
 * Holds a response's status and optional body; closing it closes the body.
 */
package ru.ok.tracer.base.http

import java.io.Closeable

class HttpResponse(
    val statusCode: Int,
    val message: String,
    val body: HttpResponseBody?
) : Closeable {

    override fun close() {
        body?.close()
    }
}
