package strings

/**
 * Joins this text and [other] with one space between them, unless one side already brings the
 * space (a units separator such as a plain or no-break space) or [other] is empty. So
 * "12".autoSpace("kg") gives "12 kg" and "12 ".autoSpace("kg") gives "12 kg" too.
 */
fun String.autoSpace(other: String): String = when {
    other.isEmpty() -> this
    isEmpty() -> other
    last().isWhitespace() || other.first().isWhitespace() -> this + other
    else -> "$this $other"
}
