/*
 * Builds the header row for a workout result screen from the domain result data and the session
 * timer. mapToUi passes most domain fields through unchanged and turns the rest into display
 * strings: date and start time, elapsed duration, day label, rest time, and optional calories,
 * steps and pulse. One number format is created per mapper from the context's locale, and all
 * three counts use it. Calories, steps and pulse come out null when the user has neither
 * subscription nor trial, or when the value is zero or missing.
 */
package fitness.online.app.activity.prileTec.result.viewModel.mapper

import fitness.online.app.R
import fitness.online.app.activity.prileTec.domain.model.PrileTecData
import fitness.online.app.activity.prileTec.result.adapter.PrileTecHeaderDelegateItem
import fitness.online.app.util.AppContextHolder
import fitness.online.app.util.DateUtils
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.StringUtils
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerData
import fitness.online.app.util.locale.LocaleHelper

import java.text.NumberFormat
import java.util.Date

import javax.inject.Inject

import kotlin.uuid.Uuid

class PrileTecHeaderUiMapper @Inject constructor(
    private val resourcesFacade: ResourcesFacade,
    contextHolder: AppContextHolder,
    localeHelper: LocaleHelper
) {
    /**
     * Built once in the constructor, so the locale is fixed for the lifetime of this mapper.
     */
    private val decimalFormat = NumberFormat.getNumberInstance(
        LocaleHelper.getLocale(contextHolder.requireContext().resources)
    )

    fun mapToUi(
        workoutUuid: Uuid,
        data: PrileTecData,
        timerData: WorkoutSessionTimerData,
        isShowReview: Boolean,
    ): PrileTecHeaderDelegateItem {
        val hasSubscriptionOrTrial = data.hasSubscriptionOrTrial
        val workoutTargetData = data.workoutTargetData
        val workoutTotalResultData = data.workoutTotalDoneData
        val percentageDone = data.totalPercentage
        val clientData = data.fitClientData
        val dayTitle = data.dayTitleFormatted
        // The date part comes from the current time and the time part from the session start,
        // joined with a bullet.
        val date = DateUtils.toFriendlyLocaleDate(timerData.currentTime, "L-")
        val time = DateUtils.toFriendlyLocaleDate(Date(timerData.startTime).time, "-S")
        val dateTime = "$date \u2022 $time"
        // Elapsed whole seconds, clamped to zero if the start lies after the current time; for
        // example start 1000 ms and current 91000 ms give 90.
        val headerDate =
            ((timerData.currentTime - timerData.startTime).coerceAtLeast(0) / 1000).toInt()
        val durationTimeString = DateUtils.formatSeconds(headerDate)

        val dayNumberText: String = resourcesFacade.getString(
            R.string.lbl_day_format, data.dayNumber,
        )

        // Splits the rest seconds into parts, for example 3725 gives hours 1, minutes (3725 -
        // 3600) / 60 = 2 and second 5. Under an hour, 125 gives only minutes 2 and second 5.
        val durationRelaxText =
            if (data.workoutTotalDoneData.restTimeForEachSetSecs == 0L) {
                StringUtils.convertNumbersToArabic("0")
            } else {
                val seconds = data.workoutTotalDoneData.restTimeForEachSetSecs
                val hours = seconds / 3600
                val minutes = (seconds - hours * 3600) / 60
                val second = seconds % 60

                if (hours > 0) DateUtils.formatHoursMinutesSeconds(hours, minutes, second)
                else DateUtils.formatMinutesSeconds(minutes, second)
            }

        // Without a calculated value nothing is shown, and the header marks calories as loading.
        // Real calories win when the plan is 0 or the real value reaches 20% of the plan. With
        // plan 500, real 80 is under 100, so 500 is shown; real 120 is shown as 120. A chosen
        // value of 0 becomes null.
        val calories: String? = if (!hasSubscriptionOrTrial) null
        else {
            val realCaloriesCount = data.calories
            val planCaloriesCount = data.calculatedCalories
            if (planCaloriesCount == null) null
            else {
                val calories = if (realCaloriesCount == null) planCaloriesCount
                else if (planCaloriesCount == 0 || realCaloriesCount.toFloat() >= planCaloriesCount * REAL_CALORIES_MIN_PART) realCaloriesCount
                else planCaloriesCount
                if (calories == 0) null
                else decimalFormat.format(calories)
            }
        }

        // Null unless a non-zero value exists and the user has a subscription or trial; pulse
        // below follows the same rule.
        val steps = data.steps
            ?.takeIf { it != 0 }
            ?.takeIf { hasSubscriptionOrTrial }
            ?.let(decimalFormat::format)

        val pulse = data.pulse
            ?.takeIf { it != 0 }
            ?.takeIf { hasSubscriptionOrTrial }
            ?.let(decimalFormat::format)

        // isCaloriesFromFitClient is true only when the real calories equal formattedCaloriesValue; a null
        // real value gives false.
        return PrileTecHeaderDelegateItem(
            workoutUuid = workoutUuid,
            workoutTargetData = workoutTargetData,
            workoutTotalDoneData = workoutTotalResultData,
            fitClientData = clientData,
            hasSubscriptionOrTrial = hasSubscriptionOrTrial,
            totalPercentage = percentageDone,
            dayTitleFormatted = dayTitle,

            dateAndTimeFormatted = dateTime,
            durationFormatted = durationTimeString,
            dayNumberFormatted = dayNumberText,
            restTimeFormatted = durationRelaxText.orEmpty(),
            caloriesTextFormatted = calories,
            stepsTextFormatted = steps,
            pulseTextFormatted = pulse,

            review = data.review,
            isShowReview = isShowReview,
            isCaloriesLoading = hasSubscriptionOrTrial && data.calculatedCalories == null,
            isCaloriesFromFitClient = data.calories?.let { it == data.formattedCaloriesValue } ?: false
        )
    }

    companion object {
        // Real calories are shown only if they reach this share of the calculated value
        private const val REAL_CALORIES_MIN_PART = 0.2f
    }
}
