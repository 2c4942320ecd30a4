/*
 * Thrown when a training day exercise is required but missing; it prefixes the message.
 */
package fitness.online.app.core.extensions

class NoTrainingDayExerciseFoundException(
    message: String
) : Exception("No training day exercise found, but required. $message")
