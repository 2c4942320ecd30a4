package fitness.online.app.util.exception

/**
 * An error whose [message] is already the text for the user; ErrorShower shows it as it is.
 */
class StringException(message: String) : Exception(message)
