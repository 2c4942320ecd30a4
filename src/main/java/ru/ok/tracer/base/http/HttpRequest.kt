/*
 * Outgoing request; the secondary constructor uses POST when a body exists, else GET.
 */
package ru.ok.tracer.base.http

class HttpRequest(
    val method: String,
    val url: String,
    val body: HttpRequestBody?
) {
    constructor(url: String, body: HttpRequestBody?) : this(
        method = if (body == null) "GET" else "POST",
        url,
        body
    )
}
