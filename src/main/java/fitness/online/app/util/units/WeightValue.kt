/*
 * Holds a single weight value in both kilograms and pounds.
 */
package fitness.online.app.util.units

data class WeightValue(
    val kilogram: Float,
    val pound: Float,
)
