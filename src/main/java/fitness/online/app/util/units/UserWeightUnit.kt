/*
 * Two weight units, where isInKg is true only for Kilograms.
 */
package fitness.online.app.util.units

sealed interface UserWeightUnit {

    val isInKg: Boolean
        get() = this is Kilograms

    data object Kilograms : UserWeightUnit

    data object Pounds : UserWeightUnit
}
