/*
 * Wraps a weight in the user's unit and adds or subtracts raw doubles, so both operands must share
 * a unit.
 */
package fitness.online.app.util.units

data class UserWeightValue(override val userValue: Double) : UserMeasurementValue {
    operator fun plus(other: UserWeightValue): UserWeightValue {
        return UserWeightValue(userValue + other.userValue)
    }

    operator fun minus(other: UserWeightValue): UserWeightValue {
        return UserWeightValue(userValue - other.userValue)
    }

    companion object {
        /**
         * The getter builds a new zero value on every access.
         */
        val ZERO: UserWeightValue
            get() = UserWeightValue(0.0)
    }
}
