/*
 * Lists the events the settings screen can send: argument-free objects signal one-off steps such
 * as the delete request and its two confirmations, while data classes carry a new switch state or
 * language tag.
 */
package fitness.online.app.activity.main.fragment.more.settings

sealed interface Action {
    data object DeleteRequestClicked : Action

    data object DeleteConfirmed : Action

    data object DeleteFinalConfirmed : Action

    data object TimerSoundUpdated : Action

    data class PushSettingsChanged(val isEnabled: Boolean) : Action

    data class TimerSoundChanged(val isEnabled: Boolean) : Action

    data class WorkoutMessageChanged(val isEnabled: Boolean) : Action

    data class PersonalMessagesEnabledChanged(val isEnabled: Boolean) : Action

    data class MeasurementsVisibilityChanged(val isEnabled: Boolean) : Action

    data class LanguageChanged(val languageTag: String) : Action
}
