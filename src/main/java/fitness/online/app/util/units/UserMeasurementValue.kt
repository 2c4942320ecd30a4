package fitness.online.app.util.units

/**
 * Common supertype of height and weight values, exposing only the raw number.
 */
interface UserMeasurementValue {
    val userValue: Double
}
