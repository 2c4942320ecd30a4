/*
 * Null-coalescing helpers that return zero of the matching numeric type.
 */
package fitness.online.app.util

fun Float?.orZero() = this ?: 0f

fun Int?.orZero() = this ?: 0

fun Long?.orZero() = this ?: 0L
