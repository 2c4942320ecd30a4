/*
 * Wraps a height as a plain Double in the user's chosen unit.
 */
package fitness.online.app.util.units

data class UserHeightValue(override val userValue: Double) : UserMeasurementValue
