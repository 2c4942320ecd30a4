/*
 * Turns a finished workout's timer and totals, its course, optional muscle analytics and the
 * subscription state into the ShareResultUiModel for the share screen. The single map call works
 * in one pass. It formats the date and duration, then uses the subscription flags to decide which
 * paid values to fill. It builds up to three stat lines (reps, weight, cardio minutes), each of
 * which drops to null when there is neither a target nor any work done. Last it maps muscle
 * markers and a compact pie chart. The collaborators are only read, so the mapper keeps no state
 * between calls.
 */
package fitness.online.app.activity.prileTec.share

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.muscles.MusclePieChartType
import fitness.online.app.activity.main.fragment.analytics.muscles.data.MusclesAnalyticsStorage
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleAnalyticsFull
import fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MultilevelPieChartListItemsMapper
import fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MusclesModelMarkerMapper
import fitness.online.app.activity.prileTec.domain.model.PrileTecData
import fitness.online.app.activity.prileTec.domain.model.PrileTecWithTimerData
import fitness.online.app.core.commonUiModels.ImageUi
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.util.DateUtils
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.StringUtils
import fitness.online.app.util.locale.LocaleHelper
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import fitness.online.app.util.units.MeasurementUnitsFormatter
import fitness.online.app.view.charts.charts.MultilevelPieChartView

import java.text.DecimalFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Holds only injected collaborators; the analytics storage is read solely for the user's
 * muscle-marker setting.
 */
class ShareResultInfoUiMapper(
    private val resources: ResourcesFacade,
    private val localeHelper: LocaleHelper,
    private val activeUserStorage: ActiveUserRepository,
    private val musclesAnalyticsStorage: MusclesAnalyticsStorage,
    private val musclesMarkerMapper: MusclesModelMarkerMapper,
    private val pieChartUiMapper: MultilevelPieChartListItemsMapper,
    private val measurementUnitsFormatter: MeasurementUnitsFormatter
) {
    /**
     * A null muscleAnalytics yields an empty marker list and a null pie chart state; date, course
     * info and duration are filled on every call.
     */
    fun map(
        workoutResult: PrileTecWithTimerData,
        course: TrainingCourse,
        muscleAnalytics: MuscleAnalyticsFull?,
        subscriptionState: SubscriptionHelperFacade.SubscriptionState
    ): ShareResultUiModel {
        // Calories and pulse follow this looser flag, which a trial also satisfies, while the
        // marker flag and pie chart need isSubscriptionFace, so a trial user gets the first but
        // not the second.
        val isPremiumFace = subscriptionState.hasSubscriptionOrTrial
        val isSubscriptionFace = subscriptionState.hasSubscription
        val timerData = workoutResult.timerData
        val workoutData = workoutResult.workoutData
        // Markers are enabled only when the stored setting equals true and the user has a paid
        // subscription, not just a trial.
        val isMuscleMarkersEnabled = isSubscriptionFace &&
            musclesAnalyticsStorage.isMuscleMarkersEnabled == true

        // Joins a rendering of the end time and one of the start time around a bullet;
        // Date(startTime).time hands back the same millisecond value, so both calls receive the
        // raw timer values.
        val dateText = timerData.run {
            DateUtils.toFriendlyLocaleDate(end, "L-") +
                " • " +
                DateUtils.toFriendlyLocaleDate(Date(startTime).time, "-S")
        }


        // The template title wins; a course without a template, or with a null template title,
        // falls back to its own name.
        val title = course.template?.title ?: course.name
        val totalDoneData = workoutData.workoutTotalDoneData
        val targetData = workoutData.workoutTargetData
        val dayNumber = workoutData.dayNumber
        val template = course.template
        // Fills the course description template with a day label built from dayNumber and the day
        // title, using an empty string when the title is null.
        val description = resources.getString(
            R.string.share_course_description_template,
            resources.getString(
                R.string.lbl_day_format,
                dayNumber
            ),
            workoutData.dayTitleFormatted ?: "",
        )

        // region source

        val sourceUi = course.template?.photo?.let { source ->
            ImageUi.Url(source)
        } ?: ImageUi.Res(
            resId = if (activeUserStorage.activeUser?.core?.isMale ?: true) {
                // Used only when the template has no photo; if there is no active user or no core
                // data, the `?: true` default picks this image.
                R.drawable.my_man
            } else {
                R.drawable.my_woman
            }
        )

        // endregion source

        // region duration

        val duration = timerData.run { end - startTime }
            .let { if (it < 0) 0 else it }
            .let {
                // A negative span, from an end before the start, is first clamped to 0; then the
                // millis are truncated to whole seconds, e.g. start 1_000 and end 96_500 give
                // 95_500 ms, then 95 s.
                TimeUnit.MILLISECONDS.toSeconds(it.toLong())
            }
            .let { DateUtils.formatSeconds(it.toInt()) }

        // endregion duration

        // region calories

        val calories = if (isPremiumFace) {
            // Formats the calorie value for the current locale; when the formatter returns null
            // the underscore placeholder is used, so users with subscription or trial always get
            // text.
            PrileTecData.formatFitCounter(
                workoutData.formattedCaloriesValue,
                LocaleHelper.getLocale(),
            )
                ?: resources.getString(R.string.placeholder_underscore)
        } else {
            // Null marks calories as withheld for a user with neither subscription nor trial.
            null
        }

        // endregion calories

        // region pulse

        val pulse = if (isPremiumFace) {
            // Same rule as calories: locale-formatted pulse, placeholder when it can't be
            // formatted, null without subscription or trial.
            PrileTecData.formatFitCounter(
                workoutData.pulse,
                LocaleHelper.getLocale(),
            )
                ?: resources.getString(R.string.placeholder_underscore)
        } else {
            null
        }

        // endregion pulse

        // region repsStats

        val repsStats = targetData.repsTarget.let { repeatsTarget ->
            totalDoneData.totalRepsDone.let { totalRepeatsDone ->
                if (repeatsTarget <= 0 && totalRepeatsDone <= 0) {
                    // With neither a positive target nor any reps done there is no reps line; this
                    // return leaves the inner let, whose null then becomes repsStats.
                    return@let null
                }

                val repeatsText = resources.getString(R.string.lbl_repeat)
                val separator = measurementUnitsFormatter.unitsSeparator()

                // With a target, the text reads done-of-target with the unit after the target, and
                // progress is an unclamped percent: 45 of 60 reps gives 75f, 90 of 60 gives 150f.
                if (repeatsTarget > 0) {
                    ShareResultStatsData(
                        text = resources.getString(
                            R.string.workout_results_of_the_expected_short,
                            StringUtils.getNumberString(totalRepeatsDone, localeHelper),
                            StringUtils.getNumberString(repeatsTarget, localeHelper) + separator + repeatsText
                        ),
                        progress = totalRepeatsDone.toFloat() / repeatsTarget * 100
                    )
                } else {
                    // Reps without a target are shown as a bare count and carry no progress.
                    ShareResultStatsData(
                        text = StringUtils.getNumberString(
                            totalRepeatsDone,
                            localeHelper
                        ) + separator + repeatsText,
                        progress = null
                    )
                }
            }
        }

        // endregion repsStats

        // region weight stats

        val weightStats = targetData.weightTarget.userValue.let { weightTarget ->
            totalDoneData.totalWeightLifted.userValue.let { weightDone ->
                if (weightTarget <= 0 && weightDone <= 0) {
                    // Same empty rule as reps, checked on the user-unit weight values.
                    return@let null
                }

                workoutData.run {
                    val targetWeight = workoutTargetData.weightTarget.userValue
                    val totalWeight = workoutTotalDoneData.totalWeightLifted.userValue
                    val userWeightText = measurementUnitsFormatter.getUserWeightLabel()
                    val separator = measurementUnitsFormatter.unitsSeparator()
                    // If any exercise uses percent-based weight, the target is ignored and only
                    // the lifted total is shown, without progress.
                    val useSimpleWeight = workoutTargetData.containsExerciseWithPercentWeightType
                    if (targetWeight > 0 && !useSimpleWeight) {
                        // Progress comes from the user-unit values: 300 lifted of a 400 target
                        // gives 75f, with no clamping above 100.
                        ShareResultStatsData(
                            text = resources.getString(
                                R.string.workout_results_of_the_expected_short,
                                StringUtils.getNumberString(totalWeight),
                                StringUtils.getNumberString(
                                    targetWeight
                                ) + separator + userWeightText
                            ),
                            progress = ((totalWeight / targetWeight) * 100).toFloat()
                        )
                    } else {
                        // Without a usable target the total is rendered through the units
                        // formatter rather than StringUtils.
                        ShareResultStatsData(
                            text = measurementUnitsFormatter.formatUserWeightValue(totalWeight) +
                                    separator +
                                    userWeightText,
                            progress = null
                        )
                    }
                }
            }
        }

        // endregion weight stats

        // region cardio task stats

        val cardioTaskStats = targetData.minutesTarget.let { minutesTarget ->
            totalDoneData.totalMinutesDone.let { minutesDone ->
                if (minutesTarget <= 0 && minutesDone <= 0) {
                    // Cardio also yields no line when both minute values are zero or negative.
                    return@let null
                }

                // Keeps at most two fraction digits and drops trailing zeros, so 12.5 prints as
                // 12.5 and 30.0 as 30; separator symbols follow the default locale.
                val decimalFormat = DecimalFormat("#.##")

                val minuteText = resources.getString(R.string.lbl_minute)
                val separator = measurementUnitsFormatter.unitsSeparator()

                if (minutesTarget > 0) {
                    // Percent of the minute target, unclamped: 15 of 20 minutes gives 75.
                    ShareResultStatsData(
                        text = resources.getString(
                            R.string.workout_results_of_the_expected_short,
                            decimalFormat.format(minutesDone),
                            decimalFormat.format(minutesTarget) + separator + minuteText
                        ),
                        progress = minutesDone / minutesTarget * 100
                    )
                } else {
                    ShareResultStatsData(
                        text = decimalFormat.format(minutesDone) + separator + minuteText,
                        progress = null
                    )
                }
            }
        }

        // endregion cardio task stats

        // region muscle pie chart

        val muscleMarkers = muscleAnalytics
            ?.takeIf { analytics -> analytics.modelMuscles.isNotEmpty() }
            ?.let { analytics -> musclesMarkerMapper.map(analytics.modelMuscles) }
            ?: emptyList()

        // The pie chart needs a non-empty percentage map and a paid subscription, whereas markers
        // above are built for any non-empty analytics, leaving the subscription check to
        // isMuscleMarkersEnabled.
        val analyticsPieChartState = muscleAnalytics
            ?.takeIf { analytics -> analytics.pieChartMap.isNotEmpty() && isSubscriptionFace }
            ?.run {
                // One permanent light text color serves both the slice labels and the center text.
                val textColor = resources.getColor(R.color.textPrimaryPermanentLight)
                // Maps from the top of the hierarchy (no parent id), unlocked and compact; a null
                // item, or null data on it, leaves the state null.
                pieChartUiMapper.mapToLegacyItem(
                    muscleParentId = null,
                    originalMuscles = musclesHierarchy,
                    musclesPercentagesMap = pieChartMap,
                    isLocked = false,
                    musclePieChartType = MusclePieChartType.STANDARD,
                    onNoSubscriptionClick = null,
                    centerTextSize = 14f,
                    labelColor = textColor,
                    centerTextColor = textColor,
                    layoutMode = MultilevelPieChartView.Mode.COMPACT,
                )?.data
            }

        // endregion muscle pie chart

        return ShareResultUiModel(
            dateText = dateText,
            courseInfo = ShareResultCourseData(
                title = title,
                description = description,
                progress = workoutData.totalPercentage,
                image = sourceUi,
                templateCourseData = template?.let { data ->
                    ShareTemplateCourseData(
                        isForGym = data.isGymLocation,
                        trainingLevelInt = data.trainingLevel.levelValue,
                    )
                }
            ),
            durationText = duration,
            caloriesText = calories,
            pulseText = pulse,
            repsStats = repsStats,
            weightStats = weightStats,
            cardioStats = cardioTaskStats,
            muscleMarkers = muscleMarkers,
            isMuscleMarkersEnabled = isMuscleMarkersEnabled,
            analyticsPieChartState = analyticsPieChartState,
        )
    }

    companion object
}
