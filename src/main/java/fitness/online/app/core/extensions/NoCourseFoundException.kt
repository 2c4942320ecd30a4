/*
 * Thrown when a course is required but missing; it prefixes the given message.
 */
package fitness.online.app.core.extensions

class NoCourseFoundException(
    message: String
) : Exception("No course found, but required. $message")
