package fitness.online.app.activity.main.fragment.selectTimerSound

sealed interface Action {

    /**
     * A row was tapped: the sound (its raw resource id) is played and becomes the selected one.
     */
    data class OnSoundSelected(val soundRaw: Int) : Action

    data object OnSaveClicked : Action
}
