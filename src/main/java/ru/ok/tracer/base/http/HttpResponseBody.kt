package ru.ok.tracer.base.http

import java.io.Closeable

/**
 * The body of an [HttpResponse]: its bytes, released by [close]. Written from its callers
 * ([HttpResponse], [HttpByteArrayBody]).
 */
interface HttpResponseBody : Closeable {
    val bytes: ByteArray
}
