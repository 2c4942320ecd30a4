package fitness.online.app.activity.main.fragment.selectTimerSound

import fitness.online.app.util.subscription.SubscriptionHelperFacade
import fitness.online.app.util.timerSound.TimerSound
import fitness.online.app.util.timerSound.TimerSoundHelper
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

/**
 * Gives the view model the sound list and subscription state from two helpers.
 */
class SelectTimerSoundInteractor @Inject constructor(
    private val timerSoundHelper: TimerSoundHelper,
    private val subscriptionHelperFacade: SubscriptionHelperFacade,
) {
    fun getAvailableTimerSounds(): List<TimerSound> = timerSoundHelper.getAvailableTimerSounds()

    /**
     * Emits subscription state as it changes, not one snapshot.
     */
    fun observeHasSubscription(): Flow<Boolean> = subscriptionHelperFacade.observeHasSubscription()
}
