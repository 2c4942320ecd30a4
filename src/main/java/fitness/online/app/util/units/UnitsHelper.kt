package fitness.online.app.util.units

import fitness.online.app.App

/**
 * Static access to the user's weight units for code without injection. Weights come in
 * kilograms and are converted to the unit the user chose.
 */
object UnitsHelper {

    /**
     * A weight in the user's unit.
     */
    data class UserWeight(val value: Double)

    private val repository: UserMeasurementUnitsRepository
        get() = App.singletonEntryPoint.userMeasurementUnitsRepository()

    private val formatter: MeasurementUnitsFormatter
        get() = App.singletonEntryPoint.measurementFormatter()

    @JvmStatic
    fun toUserWeight(valueInKg: Double): UserWeight =
        UserWeight(repository.convertKgToUserWeightUnit(valueInKg).userValue)

    /**
     * The number only, in the user's unit; the label is added by the caller.
     */
    @JvmStatic
    fun formatWeight(valueInKg: Double): String = formatter.formatUserWeightValue(valueInKg)

    @JvmStatic
    fun formatWeight(valueInKg: Float): String = formatWeight(valueInKg.toDouble())
}
