/*
 * Two height units, where isInCm is true only for Centimeters.
 */
package fitness.online.app.util.units

sealed interface UserHeightUnit {

    val isInCm: Boolean
        get() = this == Centimeters

    data object Centimeters : UserHeightUnit

    data object Inches : UserHeightUnit
}
