/*
 * Exception that carries a numeric status code next to its message.
 */
package fitness.online.app.util.exception

class ApiException(
	message: String?, val statusCode: Int
) : Exception(message)
