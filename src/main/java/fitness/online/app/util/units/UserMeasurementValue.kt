/*
 * Common type for height and weight values held in user units.
 */
package fitness.online.app.util.units

sealed interface UserMeasurementValue {
    val userValue: Double
}
