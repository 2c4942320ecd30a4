package fitness.online.app.activity.main.fragment.selectTimerSound

sealed interface ViewEffect : SideEffect {

    /**
     * Play the sound with this raw resource id.
     */
    data class PlaySound(val soundId: Int) : ViewEffect
}
