/*
 * Height uses one or two pickers; the second is null when unused.
 */
package fitness.online.app.activity.selectorParameters.fragment

data class HeightPickerConfigs(
    val firstHeightPicker: NumberPickerConfig,
    val secondHeightPicker: NumberPickerConfig?,
)
