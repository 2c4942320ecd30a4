package fitness.online.app.activity.main.fragment.selectTimerSound

import androidx.annotation.DrawableRes

/**
 * The sounds to choose from; [saveButtonIcon] is drawn on the save button (a lock while saving
 * needs a subscription), null for none.
 */
data class ViewState(
    val items: List<TimerSoundUiItem>,
    @DrawableRes val saveButtonIcon: Int?,
)

/**
 * One sound row; [id] is the sound's raw resource id.
 */
data class TimerSoundUiItem(
    val id: Int,
    val title: String,
    val isSelected: Boolean,
)
