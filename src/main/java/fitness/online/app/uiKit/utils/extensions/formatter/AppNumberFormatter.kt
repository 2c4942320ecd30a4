package fitness.online.app.uiKit.utils.extensions.formatter

import fitness.online.app.util.units.UserDishWeightValue

/**
 * Number formatter that knows nothing about device locale but follows app locale provider.
 */
interface AppNumberFormatter {
    fun formatDecimal(value: Number): String

    /**
     * Pattern uses java.text.DecimalFormat syntax; separators follow the app locale, not the
     * device.
     */
    fun formatDecimalWithPattern(
        value: Number,
        pattern: String
    ): String

    fun formatInteger(value: Int): String

    fun formatUserDishWeight(value: UserDishWeightValue): String

    fun formatUserWeightUnit(value: Number): String
}
