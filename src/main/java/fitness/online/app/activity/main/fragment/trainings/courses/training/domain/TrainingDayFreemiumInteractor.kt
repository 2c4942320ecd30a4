/*
 * Applies the freemium rules that decide whether a training day is open, locked behind a timer, or
 * locked behind a subscription. The number of free days comes from Firebase Remote Config and is
 * read again on each call, so a changed config value shifts access without any stored state.
 * Checks run in order: first day, free range, then the subscription rules.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.domain

import fitness.online.app.config.feature_toggles.remote_config.firebase.FirebaseRemoteConfigFacade
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.day.TrainingDayFreemiumAccessType

class TrainingDayFreemiumInteractor(
    private val remoteConfigManager: FirebaseRemoteConfigFacade
) {

    /**
     * True only for timer locks, so open days and subscription-locked days both report false.
     */
    fun isDayUnlockAvailable(trainingDay: TrainingDay, hasSubscription: Boolean): Boolean {
        return calculateAccessType(trainingDay, hasSubscription) ==
                TrainingDayFreemiumAccessType.LOCKED_BY_TIMER
    }

    fun calculateAccessType(
        trainingDay: TrainingDay,
        hasSubscription: Boolean
    ): TrainingDayFreemiumAccessType {
        val isLocked = trainingDay.isLocked
        // Read as a Long and narrowed to Int. A zero or negative count leaves only position 1
        // free.
        val unsubscribeAvailableDayCount = remoteConfigManager.firebaseRemoteConfig
            .getLong("unsubscribe_available_day_count")
            .toInt()
        val dayPosition = trainingDay.position
        return when {
            dayPosition == 1 -> TrainingDayFreemiumAccessType.ACCESSIBLE
            // Within the free range subscription is ignored: with a count of 3, a locked day 2
            // gives LOCKED_BY_TIMER even without a subscription.
            dayPosition <= unsubscribeAvailableDayCount ->
                if (isLocked) TrainingDayFreemiumAccessType.LOCKED_BY_TIMER
                else TrainingDayFreemiumAccessType.ACCESSIBLE
            isLocked -> when {
                hasSubscription -> TrainingDayFreemiumAccessType.LOCKED_BY_TIMER
                else -> TrainingDayFreemiumAccessType.LOCKED_BY_SUBSCRIPTION
            }
            // Past the free range an unsubscribed user gets LOCKED_BY_SUBSCRIPTION whether or not
            // the day is locked, e.g. an unlocked day 5 with a count of 3.
            hasSubscription -> TrainingDayFreemiumAccessType.ACCESSIBLE
            else -> TrainingDayFreemiumAccessType.LOCKED_BY_SUBSCRIPTION
        }
    }
}
