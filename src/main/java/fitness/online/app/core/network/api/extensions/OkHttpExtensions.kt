/*
 * Builds readable diagnostic text from Retrofit HTTP failures and OkHttp requests and responses.
 * asString gathers the url, the status code and the request headers. It then adds the request body
 * through Request.bodyAsString, and up to 1048576 bytes of the error body read from a buffer
 * clone. Each body read is wrapped in runCatching, so a failed read drops only that entry and does
 * not throw.
 */
package fitness.online.app.core.network.api.extensions

import fitness.online.app.core.extensions.orZero
import java.io.IOException
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import retrofit2.HttpException

fun HttpException.asString(): String {
    val httpException = this
    val stringBuilder = StringBuilder()
    val httpResponse = httpException.response()
    val okHttpResponse = httpResponse?.raw()
    val okHttpRequest = okHttpResponse?.request
    stringBuilder.append("HttpException(\n")
    stringBuilder.append("\turl=${okHttpRequest?.url}; ").append('\n')
    stringBuilder.append("\tcode=${httpResponse?.code()}; ").append('\n')
    stringBuilder.append("\theaders=${okHttpRequest?.headers}; ").append('\n')
    // If the body read throws, the whole request line is left out of the text.
    runCatching {
        // bodyAsString returns "too long" for a multipart form-data body over 200 bytes; other
        // bodies may be up to 1048576 bytes.
        val maxLength = if (okHttpRequest?.isImageOrVideoRequest() == true) 200
        else 1048576
        stringBuilder.append("\trequest=${okHttpRequest?.bodyAsString(maxLength)}; ").append('\n')
    }
    runCatching {
        val response = httpResponse?.errorBody()?.let { errorBody ->
            val maxLength = 1048576L
            // If buffering or decoding fails here, response becomes null and the text shows
            // "response=null".
            errorBody.source().runCatching {
                request(byteCount = maxLength)
                val buffer = buffer
                // Reading from a clone leaves the source's own buffer unread, so the error body
                // can still be consumed afterwards.
                val clone = buffer.clone()
                clone.readUtf8(byteCount = minOf(maxLength, clone.size))
            }.getOrNull()
        }
        stringBuilder.append("\tresponse=$response").append('\n')
    }
    stringBuilder.append(')').append('\n')
    return stringBuilder.toString()
}

/**
 * Returns "too long" when the declared length exceeds bodyLength (300 against 200, for example),
 * or an empty string on any exception. An unknown length of -1 passes the check.
 */
fun Request.bodyAsString(bodyLength: Int): String {
    return runCatching {
        val request = newBuilder().build()
        val requestLength = request.body?.contentLength().orZero()
        if (requestLength > bodyLength) return@runCatching "too long"
        val buffer = Buffer()
        try {
            request.body?.writeTo(buffer)
            // coerceIn caps the read at the buffered size, so a 50-byte body with bodyLength 200
            // is read whole.
            buffer.readUtf8(byteCount = bodyLength.toLong().coerceIn(0, buffer.size))
        } finally {
            buffer.clear()
        }
    }.getOrNull().orEmpty()
}

@Throws(IOException::class)
fun Response.bodyAsString(bodyLength: Int): String {
    // peekBody copies at most 1048576 bytes without consuming the response body.
    return peekBody(minOf(1048576, bodyLength).toLong()).string()
}

/**
 * Returns true only for a MultipartBody whose content subtype is form-data; a null or any other
 * body yields false.
 */
fun Request.isImageOrVideoRequest(): Boolean {
    val body = body
    val multipartBody = body as? MultipartBody
    val multipartBodySubtype = multipartBody?.contentType()?.subtype
    return multipartBodySubtype == "form-data"
}
