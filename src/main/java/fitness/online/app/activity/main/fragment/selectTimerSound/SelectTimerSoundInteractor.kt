/*
 * Gathers what the timer-sound screen needs behind one injectable class: the list of sounds from
 * TimerSoundHelper, the SharedPreferences that hold the chosen sound, and the subscription state.
 * Subscription state is offered both as a one-time read of the current value and as a Flow for
 * updates.
 */
package fitness.online.app.activity.main.fragment.selectTimerSound

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import fitness.online.app.util.timerSound.TimerSound
import fitness.online.app.util.timerSound.TimerSoundHelper
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class SelectTimerSoundInteractor @Inject constructor(
    @ApplicationContext private val context: Context,
    private val timerSoundHelper: TimerSoundHelper,
    private val subscriptionHelperFacade: SubscriptionHelperFacade,
) {
    /**
     * Passes straight through to TimerSoundHelper, with no filtering here.
     */
    fun getAvailableTimerSounds(): List<TimerSound> = timerSoundHelper.getAvailableTimerSounds()

    /**
     * The file [TimerSoundHelper] reads the selected sound from, so a saved choice is what the
     * timer plays.
     */
    val timerSoundPrefs: SharedPreferences
        get() = context.getSharedPreferences(TIMER_SOUND_PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * The subscription state at this moment.
     */
    fun hasSubscription(): Boolean = subscriptionHelperFacade.state.value.hasSubscription

    /**
     * The Flow counterpart of hasSubscription, for callers that must react when the subscription
     * changes.
     */
    fun observeHasSubscription(): Flow<Boolean> = subscriptionHelperFacade.observeHasSubscription()
}

/**
 * Changing this name makes getSharedPreferences open a different file, so sounds saved under the
 * old name would no longer be found.
 */
private const val TIMER_SOUND_PREFS_NAME = "fitness_online_timer_sounds timer_sounds.xml"
