/*
 * Gender plus the weight, height and age picker configs, any of which may be null.
 */
package fitness.online.app.activity.selectorParameters.fragment

import fitness.online.app.core.domain.model.user.UserGender

data class PickersViewState(
    val userGenderEnum: UserGender,
    val weightPicker: WeightPickerConfigs?,
    val heightPicker: HeightPickerConfigs?,
    val agePicker: NumberPickerConfig?,
)
