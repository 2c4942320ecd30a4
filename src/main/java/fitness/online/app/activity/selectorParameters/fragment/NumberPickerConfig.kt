/*
 * Range, starting value and unit-label string resource for one number picker.
 */
package fitness.online.app.activity.selectorParameters.fragment

import androidx.annotation.StringRes

data class NumberPickerConfig(
    val maxValue: Int,
    val minValue: Int,
    val value: Int,
    @StringRes val valueUnitsRes: Int,
)
