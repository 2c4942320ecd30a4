package fitness.online.app.core.network.api.error

/**
 * Exception thrown when HTTP error occured during API call.
 */
class ApiHttpException(
    val httpCode: Int,
    override val message: String,
    cause: Throwable?
) : Exception(message, cause)
