/*
 * Collects form parts in order and builds a multipart body with a random boundary; the companion
 * lets callers fill a builder inside a lambda.
 */
package ru.ok.tracer.base.http

import kotlin.random.Random

class HttpMultipartBodyBuilder {

    private val parts = ArrayList<HttpPart>()

    fun add(name: String, filename: String?, body: HttpRequestBody): HttpMultipartBodyBuilder {
        parts.add(HttpPart(name, filename, body.contentType, body))
        return this
    }

    fun addString(name: String, content: String): HttpMultipartBodyBuilder {
        parts.add(HttpPart(name, null, null, HttpRequestBody.fromString("text/plain", content, Charsets.UTF_8)))
        return this
    }

    fun build(): HttpRequestBody {
        // Sixteen zero-padded hex digits after the dashes, so 255 gives
        // "------------00000000000000ff".
        val boundary = "------------%016x".format(Random.nextLong())
        // Copies the list so later adds don't change the built body.
        return HttpMultipartBody(boundary, parts.toList())
    }

    companion object {
        fun build(block: (HttpMultipartBodyBuilder) -> Unit): HttpRequestBody = HttpMultipartBodyBuilder().apply(block).build()
    }
}
