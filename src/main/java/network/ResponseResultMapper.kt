package network

import retrofit2.Response

/** Maps the error response of a failed call to a failed [Result]; see [ResponseResults]. */
object ResponseResultMapper {
    fun fromResponse(response: Response<*>): Result<Nothing> = ResponseResults.failureOf(response)

    fun toResult(response: Response<*>): Result<Nothing> = ResponseResults.failureOf(response)
}
