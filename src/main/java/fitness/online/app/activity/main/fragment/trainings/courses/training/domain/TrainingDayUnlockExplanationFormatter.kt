/*
 * Turns a training day's access type into the text that explains how the day unlocks. Open and
 * subscription-locked days get fixed string resources, and so does a timer-locked day that is not
 * yet ready to unlock. A timer-locked day that is ready gets a pattern filled with the time left
 * until unlockedAt, as hours, minutes and seconds. DEFAULT_UNLOCK_TIME is used instead when that
 * time is missing, already past, or formats to blank.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.domain

import fitness.online.app.R
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.core.commonUiModels.toTextUi
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.day.TrainingDayFreemiumAccessType
import fitness.online.app.util.DateUtils
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.StringUtils
import java.util.Date

class TrainingDayUnlockExplanationFormatter(
    private val resources: ResourcesFacade
) {
    fun format(trainingDay: TrainingDay, accessType: TrainingDayFreemiumAccessType): TextUi {
        return when (accessType) {
            TrainingDayFreemiumAccessType.ACCESSIBLE -> R.string.unlocked.toTextUi()
            TrainingDayFreemiumAccessType.LOCKED_BY_TIMER ->
                if (trainingDay.isReadyToUnlock) {
                    val waitExplanationTextPattern =
                        resources.getString(R.string.unlock_day_wait_explanation)
                    // Seconds left are whole seconds by integer division, so 3725.9 s remaining
                    // becomes 3725. A null unlockedAt or a negative result falls through to the
                    // fallback text.
                    val timeToUnlockText = trainingDay.unlockedAt
                        ?.let { Date.from(it) }
                        ?.let { (it.time - DateUtils.currentTimeMillis()) / 1000L }
                        ?.takeIf { it >= 0 }
                        ?.let { seconds ->
                            val hours = seconds / SECONDS_IN_HOUR
                            // Hours are not capped at 24. For 3725 s: 1 hour, then (3725 - 3600) /
                            // 60 = 2 minutes, and 3725 % 60 = 5 seconds.
                            val minutes = (seconds - hours * SECONDS_IN_HOUR) / SECONDS_IN_MINUTE
                            val remainededSeconds = seconds % SECONDS_IN_MINUTE
                            DateUtils.formatHoursMinutesSeconds(
                                hours,
                                minutes,
                                remainededSeconds
                            )
                        }
                        ?.takeIf { it.isNotBlank() }
                        ?: DEFAULT_UNLOCK_TIME
                    // Digits are converted after the pattern is filled, so the inserted time is
                    // converted too. A null result becomes an empty string.
                    StringUtils.convertNumbersToArabic(
                        waitExplanationTextPattern.format(timeToUnlockText)
                    ).orEmpty().toTextUi()
                } else R.string.unlock_day_explanation.toTextUi()
            TrainingDayFreemiumAccessType.LOCKED_BY_SUBSCRIPTION ->
                R.string.unlock_day_explanation_subscription.toTextUi()
        }
    }

    companion object {
        private const val SECONDS_IN_HOUR = 3_600
        private const val SECONDS_IN_MINUTE = 60

        @Deprecated(
            message = "Do not use this value as a default one",
            level = DeprecationLevel.WARNING
        )
        /**
         * Fallback time text, inserted into the wait pattern when no usable remaining time can be
         * computed.
         */
        const val DEFAULT_UNLOCK_TIME = "12:00:00"
    }
}
