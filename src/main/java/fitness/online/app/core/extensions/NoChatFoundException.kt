/*
 * Thrown when a chat is required but missing; it prefixes the given message.
 */
package fitness.online.app.core.extensions

class NoChatFoundException(
    message: String
) : Exception("No chat found, but required. $message")
