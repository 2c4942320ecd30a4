/*
 * Builds the list items for a finished workout's results screen and, when there are several
 * workouts, the day tabs. mapItemsV2 stacks items in a fixed order: the header from the header
 * mapper, then optional muscle-model and pie-chart items, then an exercises section with a title
 * and one summary row per day exercise, and finally share and delete buttons. Each exercise row
 * comes from grouping completed sets by day exercise, folding them into DoneExerciseMetrics
 * according to the exercise type, formatting the totals as localized text, and sorting rows by
 * training exercise position.
 */
package fitness.online.app.activity.prileTec.result.viewModel

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleAnalyticsFull
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager.InitState
import fitness.online.app.activity.prileTec.domain.model.PrileTecWithTimerData
import fitness.online.app.activity.prileTec.result.adapter.PrileTecExerciseDelegateItem
import fitness.online.app.activity.prileTec.result.viewModel.mapper.PrileTecHeaderUiMapper
import fitness.online.app.common.delegates.TrainingDashboardWidgetTitleDelegateItem
import fitness.online.app.common.delegates.UiKitButtonDelegateItem
import fitness.online.app.common.delegates.UiKitButtonDelegateItemSpacings
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import fitness.online.app.recycler.data.commondelegateitems.SimpleDividerDelegateItem
import fitness.online.app.uiKit.utils.extensions.UiKitButtonFillStyle
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.StringUtils
import fitness.online.app.util.emptyString
import fitness.online.app.util.trainings.ExerciseHelper
import fitness.online.app.util.units.UserMeasurementUnitsRepository
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.view.widget.MuscleModelView
import java.text.DecimalFormat
import kotlin.comparisons.compareValues
import kotlin.uuid.Uuid

/**
 * Keeps no mutable state of its own: each call builds a fresh list from its arguments, the
 * injected mappers, the units repository and the resources.
 */
class PrileTecUiMapper(
    private val musclesMapper: WorkoutMusclesAnalyticsUiMapper,
    private val headerUiMapper: PrileTecHeaderUiMapper,
    private val userMeasurementsRepository: UserMeasurementUnitsRepository,
    private val resources: ResourcesFacade,
) {

    /**
     * Requires timerData.workoutResultGuid to be present and parseable, otherwise it throws before
     * any item is built. A null musclesAnalytics leaves out the whole muscle section, with no
     * placeholder.
     */
    fun mapItemsV2(
        result: PrileTecWithTimerData,
        musclesAnalytics: MuscleAnalyticsFull?,
        muscleModelState: InitState,
        isShowReview: Boolean,
        hasSubscription: Boolean,
        isMuscleMarkersEnabled: Boolean
    ): List<AdapterDelegateItem> {
        // The name says delete, but this dimension sets the horizontal margin of both the share
        // and the delete buttons.
        val deleteButtonMarginHorizontal = R.dimen.dp16
        val items = mutableListOf<AdapterDelegateItem>()
        val timerData = result.timerData
        // requireNotNull throws IllegalArgumentException with this message when the GUID is null,
        // and Uuid.parse throws when the string is not a valid UUID.
        val workoutUuid = Uuid.parse(requireNotNull(timerData.workoutResultGuid) { "Timer data has no workout GUID" })
        val workoutData = result.workoutData
        items += headerUiMapper.mapToUi(workoutUuid, workoutData, timerData, isShowReview)
        items += musclesAnalytics
            ?.let { muscles ->
                buildList {
                    // The muscle model appears only when it is supported and has muscles. The
                    // pie-chart items below are added whenever analytics exist, whatever the model
                    // state.
                    if (muscleModelState != InitState.UNSUPPORTED && muscles.modelMuscles.isNotEmpty()) {
                        addAll(musclesMapper.mapMuscleModelItemsV2(
                            muscles,
                            muscleModelState = when {
                                // The subscription check comes first, so a user without a
                                // subscription sees LOCKED even when the model is already
                                // initialized.
                                hasSubscription.not() -> MuscleModelView.State.LOCKED
                                muscleModelState == InitState.INITIALIZED -> MuscleModelView.State.UNLOCKED
                                else -> MuscleModelView.State.LOADING
                            },
                            isMuscleMarkersEnabled = isMuscleMarkersEnabled
                        ))
                    }
                    addAll(musclesMapper.mapPieChartItemsV2(muscles, hasSubscription))
                }
            }.orEmpty()
        // exercises list
        val exercisesTimer = workoutData.finishedExercises
        // Prints at most two decimals and drops trailing zeros, for example 12.0 gives "12" and
        // 12.345 gives "12.35" or "12.34" under DecimalFormat's default HALF_EVEN rounding.
        val formatter = DecimalFormat("#.##")
        // groupBy keeps the keys in first-seen order, but the sortedWith below decides the final
        // row order.
        val exercises = exercisesTimer.finishedTimerCompletedSets
            .groupBy { it.dayExerciseId }
            .values
            .mapNotNull { group ->
                val completedSet = group.firstOrNull() ?: return@mapNotNull null
                // A group whose handbook exercise is missing from the map gives no row at all.
                val handbookEx = exercisesTimer.finishedHandbookExercises[completedSet.completedHandbookExerciseId]
                    ?: return@mapNotNull null
                // Starts from all-zero metrics, and each exercise type adds only to its own field,
                // so the other fields stay zero.
                group.fold(DoneExerciseMetrics()) { acc, item ->
                    when (handbookEx.exerciseType) {
                        HandbookExerciseType.CARDIO -> {
                            acc.copy(minutes = acc.minutes + item.numericValue)
                        }

                        HandbookExerciseType.POWER -> {
                            // Each set is converted to the user's unit and rounded on its own
                            // before it is added, so the rounding errors add up across sets
                            // instead of being applied once to the total.
                            val rounded =
                                userMeasurementsRepository.convertKgToUserWeightUnit(item.numericValue.toDouble()).userValue
                            // rounds the weight to the nearest half unit
                            val roundedToHigher = rounded.toInt().toDouble()
                                .let {
                                    // Uses the fractional part to snap to whole or half units, for
                                    // example 52.2 gives 52.0, 52.3 gives 52.5 and 52.8 gives
                                    // 53.0.
                                    val decimal = rounded - rounded.toInt().toDouble()
                                    when {
                                        decimal < 0.25 -> it
                                        decimal < 0.75 -> it + 0.5
                                        else -> it + 1
                                    }
                                }
                            // Falls back to a multiplier of 1 when the handbook exercise has no
                            // equipment type.
                            val multiply = handbookEx.equipmentType?.toLong()
                                ?.let(ExerciseHelper::getEquipmentWeightMultiplier)
                                ?: 1
                            // weight collects volume, which is the rounded weight times the
                            // multiplier times the reps for each set. For example, two sets of 10
                            // reps at 20.2 kg with a multiplier of 2 give 20.0 × 2 × 10 = 400
                            // each, so 800 in total, with repeats at 20.
                            acc.copy(
                                repeats = acc.repeats + item.completedRepeats,
                                weight = acc.weight + (roundedToHigher * multiply * item.completedRepeats).toFloat()
                            )
                        }

                        HandbookExerciseType.FUNCTIONAL_REPEATS -> {
                            acc.copy(repeats = acc.repeats + item.completedRepeats)
                        }

                        HandbookExerciseType.FUNCTIONAL_SECONDS -> {
                            // The running total is turned into a Long at every step, so any
                            // fraction in a set's value is dropped each time.
                            acc.copy(seconds = (acc.seconds + item.numericValue).toLong())
                        }
                    }
                }
                    .let { metrics ->
                        val conditionText = StringUtils.convertNumbersToArabic(
                            when (handbookEx.exerciseType) {
                                HandbookExerciseType.CARDIO -> {
                                    resources.getString(
                                        R.string.workout_results_minutes_template,
                                        formatter.format(metrics.minutes)
                                    )
                                }

                                HandbookExerciseType.POWER -> {
                                    // Zero total volume, as in sets with no weight or weights that
                                    // round down to 0, shows only the repeat count.
                                    if (metrics.weight == 0f)
                                        resources.getString(
                                            R.string.workout_results_repeats_template,
                                            metrics.repeats.toString()
                                        )
                                    else
                                        resources.getString(
                                            if (userMeasurementsRepository.userWeight.isKilograms())
                                                R.string.workout_results_repeats_kilograms_template
                                            else
                                                R.string.workout_results_repeats_pounds_template,
                                            metrics.repeats.toString(),
                                            metrics.weight.toInt().toString()
                                        )
                                }

                                HandbookExerciseType.FUNCTIONAL_REPEATS -> {
                                    resources.getString(
                                        R.string.workout_results_repeats_template,
                                        metrics.repeats.toString()
                                    )
                                }

                                HandbookExerciseType.FUNCTIONAL_SECONDS -> {
                                    resources.getString(
                                        R.string.workout_results_seconds_template,
                                        metrics.seconds.toString()
                                    )
                                }
                            }.ifEmpty { emptyString() }
                        )
                        // The row needs the matching training exercise. Without it the let gives
                        // null and mapNotNull drops the row.
                        val workoutExercise =
                            exercisesTimer.finishedTrainingExercises[completedSet.dayExerciseId]
                        workoutExercise?.let {
                            // Both id and dayExerciseId take the training exercise id.
                            PrileTecExerciseDelegateItem(
                                title = handbookEx.title,
                                handbookExerciseUrl = handbookEx.photoUrl,
                                text = conditionText.orEmpty(),
                                handbookExerciseId = handbookEx.id,
                                id = it.id,
                                dayExerciseId = it.id,
                            )
                        }
                    }
            }
            .sortedWith { ex1, ex2 ->
                val exercise1 = exercisesTimer.finishedTrainingExercises[ex1.dayExerciseId]
                // Only rows whose training exercise exists get this far, so the lookups find their
                // exercise. A null position still sorts first with compareValues.
                val exercise2 = exercisesTimer.finishedTrainingExercises[ex2.dayExerciseId]
                // sortedWith is stable, so rows with equal positions keep their grouped order.
                return@sortedWith compareValues(exercise1?.position, exercise2?.position)
            }
        items += buildList<AdapterDelegateItem> {
            // The constant id gives the title item the same identity every time the list is
            // rebuilt.
            this += TrainingDashboardWidgetTitleDelegateItem(
                id = "exercises_title_2132019145",
                title = TextUi.Res(R.string.workout_results_exercises),
                size = TrainingDashboardWidgetTitleDelegateItem.TitleSize.LARGE,
                isSelectable = false,
            )
            // One divider instance is shared by all gaps. Its transparent colours make it act only
            // as vertical space of list_item_vertical_divider height.
            val divider = SimpleDividerDelegateItem.createDivider(
                R.color.transparent,
                R.color.transparent,
                null,
                null,
                null,
                null,
                resources.getDimensionPixelSize(R.dimen.list_item_vertical_divider)
            )
            // divider between exercises, none after the last one
            addAll(
                exercises.flatMapIndexed { index, exercise ->
                    if (index != exercises.lastIndex) listOf<AdapterDelegateItem>(exercise, divider)
                    else listOf(exercise)
                }
            )
        }
        // The buttons are always added, share first with a filled style and then delete with a
        // flat style, and their PrileTecActionButton ids tell them apart.
        items += buildList {
            // share
            this += UiKitButtonDelegateItem(
                id = PrileTecActionButton.ShareButton,
                style = UiKitButtonFillStyle.FILLED,
                text = TextUi.Res(R.string.share_results),
                isEnabled = true,
                spacings = UiKitButtonDelegateItemSpacings.onlyMargins(
                    marginHorizontal = deleteButtonMarginHorizontal, marginVertical = null
                )
            )
            // delete
            this += UiKitButtonDelegateItem(
                id = PrileTecActionButton.DeleteButton,
                style = UiKitButtonFillStyle.FLAT,
                text = TextUi.Res(R.string.workout_results_delete),
                isEnabled = true,
                spacings = UiKitButtonDelegateItemSpacings.onlyMargins(
                    marginHorizontal = deleteButtonMarginHorizontal, marginVertical = null
                )
            )
        }
        return items
    }

    /**
     * Returns null for fewer than two workouts, so a single workout gets no tabs. Titles count
     * from 1, so a count of 3 gives day 1, day 2 and day 3. selectedIndex is passed through
     * without any range check.
     */
    fun mapTabs(workoutCount: Int, selectedIndex: Int): PrileTecTabsUi? {
        if (workoutCount < 2) return null
        return PrileTecTabsUi(
            titles = workoutCount.let { count ->
                (1..count).map { TextUi.Res(R.string.workout_day_number, it) }
            },
            selectedIndex = selectedIndex,
        )
    }

    /**
     * Holds the running totals for one day exercise during the fold. All fields start at zero, and
     * only the fields used by the exercise's type ever change.
     */
    data class DoneExerciseMetrics(
        val repeats: Int = 0,
        val weight: Float = 0f,
        val minutes: Float = 0f,
        val seconds: Long = 0,
    )
}
