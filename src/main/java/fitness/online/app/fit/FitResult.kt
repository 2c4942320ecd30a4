/*
 * Holds one pulse, step and calorie reading and formats each as a locale-grouped number string.
 */
package fitness.online.app.fit

import fitness.online.app.util.locale.LocaleHelper

import java.text.NumberFormat

data class FitResult(
    val pulse: Int,
    val steps: Int,
    val calories: Int
) {
    /**
     * Zero or negative yields null; otherwise 1234 becomes "1,234" under an English
     * LocaleHelper.getLocale().
     */
    fun getFormattedPulse(localeHelper: LocaleHelper): String? {
        return if (pulse > 0) NumberFormat.getNumberInstance(LocaleHelper.getLocale()).format(pulse ) else null
    }

    fun getFormattedSteps(localeHelper: LocaleHelper): String? {
        return if (steps > 0) NumberFormat.getNumberInstance(LocaleHelper.getLocale()).format(steps) else null
    }

    fun getFormattedCalories(localeHelper: LocaleHelper): String? {
        return if (calories > 0) NumberFormat.getNumberInstance(LocaleHelper.getLocale()).format(calories) else null
    }

    companion object {
        /**
         * Builds a fresh all-zero instance on each access, so every formatter on it returns null.
         */
        @JvmStatic
        val EMPTY: FitResult
            get() = FitResult(0, 0, 0)
    }
}
