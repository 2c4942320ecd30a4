package fitness.online.app.util.exception

/**
 * An error that ErrorShower shows nothing for (the user was already told or needs no telling).
 */
class StringIgnoreException(message: String? = null) : Exception(message)
