/*
 * Formats a Retrofit HttpException into a multi-line diagnostic string with the URL, status code,
 * request headers and both bodies. Bodies are read without consuming them: the response through
 * peekBody, and the request by writing a rebuilt copy into an okio Buffer. Reads are capped at 1
 * MiB, and a multipart form-data request body longer than 200 bytes is replaced by "too long".
 */
package fitness.online.app.util.extensions

import fitness.online.app.util.orZero

import java.io.IOException

import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response

import okio.Buffer

import retrofit2.HttpException

fun HttpException.asString() =
	buildString {
		// Pairs the raw response with the request it answered; either can be null.
		val (resp, req) = response()?.raw().let { it to it?.request }

		append("HttpException(\n")
		append("\turl=${req?.url}; ")
		append("\n")
		append("\tcode=${resp?.code}; ")
		append("\n")
		append("\theaders=${req?.headers}; ")
		append("\n")

		// multipart uploads are truncated to a short preview
		val maxLength = when {
			req?.isImageOrVideoRequest() == true -> 200
			else -> 1_048_576
		}
		// Each body read is wrapped on its own, so a failing read drops only that line.
		runCatching {
			append("\trequest=${req?.bodyAsString(bodyLength = maxLength)}; ")
			append("\n")
		}
		runCatching {
			append("\tresponse=${resp?.bodyAsString(1_048_576)}")
			append("\n")
		}

		append(")")
		append("\n")
	}

@Throws(IOException::class)
fun Response.bodyAsString(bodyLength: Int): String {
	// Capped at 1 MiB whatever bodyLength is passed; peekBody leaves the body readable afterwards.
	val maxBytes = minOf(bodyLength, 1_048_576).toLong()
	return peekBody(maxBytes).string()
}

fun Request.bodyAsString(bodyLength: Int): String =
	runCatching {
		val requestCopy = newBuilder().build()
		when {
			// Example: with bodyLength 200, a 5000-byte multipart body yields "too long"; any
			// exception gives "".
			requestCopy.body?.contentLength().orZero() > bodyLength -> "too long"

			else -> Buffer().use {
				requestCopy.body?.writeTo(it)
				// Clamped to the bytes written; a negative bodyLength reads nothing.
				val maxBytes = bodyLength.toLong().coerceIn(0L, it.size)
				it.readUtf8(maxBytes)
			}
		}

	}.getOrDefault("")


fun Request.isImageOrVideoRequest() =
	body
		.let { it as? MultipartBody }
		?.contentType()
		?.subtype == "form-data"
