package fitness.online.app.activity.selectorParameters.fragment

/**
 * The weight is picked in two parts: whole units in [firstWeightPicker] and the tenth digit in
 * [secondWeightPicker].
 */
data class WeightPickerConfigs(
    val firstWeightPicker: NumberPickerConfig,
    val secondWeightPicker: NumberPickerConfig,
)
