/*
 * Drives the timer-sound picker screen from one private domain state flow that holds the sound
 * list, the chosen sound's raw resource and the subscription flag. Every change to that flow is
 * mapped into the screen's view state. A long-lived intent copies subscription changes into the
 * flow. Dispatched actions either change the choice and ask the view to play it, or on save store
 * the choice and close, or send the user to subscriptions.
 */
package fitness.online.app.activity.main.fragment.selectTimerSound

import androidx.lifecycle.ViewModel
import fitness.online.app.R
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.timerSound.TimerSound
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/**
 * Preference key under which the chosen sound's raw resource id is read at startup and written on
 * save.
 */
private const val SELECTED_TIMER_SOUND_KEY = "fitness_online_timer_sounds timer_sound"

class SelectTimerSoundViewModel(
    private val uiMapper: SelectTimerSoundUiMapper,
    private val interactor: SelectTimerSoundInteractor
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    private data class DomainState(
        val sounds: List<TimerSound>,
        val selectedSoundRaw: Int,
        val hasSubscription: Boolean
    )

    /**
     * Seeded synchronously from the interactor; when nothing is stored, the default sound resource
     * is used, so the first state always has a selection.
     */
    private val domainState = MutableStateFlow(
        DomainState(
            sounds = interactor.getAvailableTimerSounds(),
            selectedSoundRaw = interactor.timerSoundPrefs
                .getInt(SELECTED_TIMER_SOUND_KEY, R.raw.timer_sound_one),
            hasSubscription = interactor.hasSubscription()
        )
    )

    /**
     * The initial view state is mapped from the same seed, so the screen has content before the
     * collecting intents start.
     */
    override val container: Container<ViewState, SideEffect> = container<ViewState, SideEffect>(
        initialState = uiMapper.map(
            sounds = domainState.value.sounds,
            selectedSoundRaw = domainState.value.selectedSoundRaw,
            hasSubscription = domainState.value.hasSubscription
        )
    ) {
        intent(true) {
            // collectLatest drops a mapping still in progress when a newer domain state arrives.
            domainState.collectLatest { state ->
                val viewState = uiMapper.map(
                    sounds = state.sounds,
                    selectedSoundRaw = state.selectedSoundRaw,
                    hasSubscription = state.hasSubscription
                )
                reduce { viewState }
            }
        }

        intent(true) {
            interactor.observeHasSubscription().collectLatest { hasSubscription ->
                domainState.update { it.copy(hasSubscription = hasSubscription) }
            }
        }
    }

    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            is Action.OnSoundSelected -> {
                val selectedSound = action.soundRaw
                intent(true) {
                    // Only the in-memory choice changes here; nothing is persisted until save.
                    domainState.update { it.copy(selectedSoundRaw = selectedSound) }
                    postSideEffect(ViewEffect.PlaySound(selectedSound))
                }
            }

            Action.OnSaveClicked -> intent(true) {
                // Without a subscription the choice stays in memory only and is not written.
                if (domainState.value.hasSubscription) {
                    val editor = interactor.timerSoundPrefs.edit()
                    editor.putInt(SELECTED_TIMER_SOUND_KEY, domainState.value.selectedSoundRaw)
                    // apply writes asynchronously, so the close effect is posted without waiting
                    // for the disk write.
                    editor.apply()
                    postSideEffect(NavigationEffect.SaveAndClose)
                } else {
                    postSideEffect(NavigationEffect.OpenSubscription)
                }
            }
        }
    }
}
