/*
 * Thrown when a training day is required but missing; it prefixes the given message.
 */
package fitness.online.app.core.extensions

class NoTrainingDayFoundException(
    message: String
) : Exception("No training day found, but required. $message")
