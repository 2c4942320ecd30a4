/*
 * Holds a single top-level function that returns the empty string literal.
 */
package fitness.online.app.util

fun emptyString(): String = ""
