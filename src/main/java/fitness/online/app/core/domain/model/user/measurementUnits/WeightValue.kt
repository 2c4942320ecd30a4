/*
 * Holds one weight as a kilogram figure and a pound figure.
 */
package fitness.online.app.core.domain.model.user.measurementUnits

data class WeightValue(val kilogram: Float, val pound: Float)
