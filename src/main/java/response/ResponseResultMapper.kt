package response

import network.ResponseResults
import retrofit2.Response

/** Maps the error response of a failed call to a failed [Result]; see [ResponseResults]. */
object ResponseResultMapper {
    fun <T> mapFailure(response: Response<*>): Result<T> = ResponseResults.failureOf(response)
}
