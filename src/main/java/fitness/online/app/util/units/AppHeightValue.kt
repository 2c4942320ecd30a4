package fitness.online.app.util.units

/**
 * Holds a body height both in [centimeters] and in [feet].
 */
data class AppHeightValue(val centimeters: Int, val feet: Float)
