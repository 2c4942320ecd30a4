package fitness.online.app.util.units

import fitness.online.app.core.domain.model.user.measurementUnits.UserDishWeightUnit

/**
 * Holds a dish weight in grams and exposes it to the user in grams or ounces, depending on [unit].
 */
data class UserDishWeightValue(val grams: Double, val unit: UserDishWeightUnit) :
    UserMeasurementValue {
    /**
     * 28.349523125 g is one avoirdupois ounce, so 100 g shows as about 3.53 oz. This is computed
     * once per instance.
     */
    private val ounces: Double = grams / 28.349523125

    override val userValue: Double
        get() = when (unit) {
            UserDishWeightUnit.GRAMS -> grams
            UserDishWeightUnit.OUNCES -> ounces
        }

    /**
     * Scaling acts on grams and keeps the unit; ounces are recomputed from the new grams.
     */
    operator fun div(scalar: Double): UserDishWeightValue = UserDishWeightValue(grams / scalar, unit)
    operator fun times(other: Double): UserDishWeightValue = UserDishWeightValue(grams * other, unit)

    companion object
}
