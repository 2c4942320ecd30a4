package network

import retrofit2.HttpException
import retrofit2.Response

/**
 * Turns the error response of a failed Retrofit call into a failed [Result]. The failure is the
 * [HttpException] of that response, so error handlers still read its status code and error body.
 * Result is covariant, so `Result<Nothing>` fits any expected `Result<T>`.
 */
object ResponseResults {
    fun failureOf(response: Response<*>): Result<Nothing> = Result.failure(HttpException(response))
}

/** Same as [ResponseResults.failureOf]; called with the response of a caught [HttpException]. */
fun Response<*>.toResult(): Result<Nothing> = ResponseResults.failureOf(this)
