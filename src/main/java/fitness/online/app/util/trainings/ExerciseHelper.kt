package fitness.online.app.util.trainings

import android.content.Context
import fitness.online.app.R
import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExercise
import fitness.online.app.model.pojo.legacy.common.trainings.isFloatValuesExpected

/**
 * Counting helpers for the exercises of a training day.
 */
object ExerciseHelper {

    /**
     * Equipment done one side at a time (the same ids get the "per side" comments).
     */
    private val oneSidedEquipmentTypes = setOf(39L, 40L, 41L)

    /**
     * What was done today against what the exercise asks for, in the same unit: summed values for
     * exercises with fractional values (single-set cardio), otherwise sets.
     */
    data class CompletedValuesStatistics(
        val completed: Float,
        val goal: Float,
    )

    /**
     * The number of actions the exercise asks for: the recommended value for exercises with
     * fractional values, otherwise the number of sets (pyramid steps for a pyramid).
     */
    @JvmStatic
    fun getActionNeededCount(exercise: TrainingDayExercise): Int =
        if (exercise.isFloatValuesExpected) {
            exercise.setsCount
        } else {
            exercise.pyramidSetsCount
        }

    @JvmStatic
    fun getTodayCompletedValuesStatistics(
        exercise: TrainingDayExercise,
        todayCompletedSets: List<ExerciseCompletedSet>?,
    ): CompletedValuesStatistics {
        val sets = todayCompletedSets.orEmpty()
        val completed = if (exercise.isFloatValuesExpected) {
            sets.fold(0f) { acc, set -> acc + set.numericValue }
        } else {
            sets.size.toFloat()
        }
        return CompletedValuesStatistics(
            completed = completed,
            goal = getActionNeededCount(exercise).toFloat()
        )
    }

    /**
     * The exercise title with its place in the day, e.g. "2/5 Squats".
     */
    @JvmStatic
    fun getFormattedTitleWithNumber(
        handbookExercise: HandbookExercise,
        exercisesTotal: Int,
        exerciseNumber: Int,
    ): String = "$exerciseNumber/$exercisesTotal ${handbookExercise.title}"

    /**
     * How many positions a timed exercise is done in: two for one-sided equipment (one per side),
     * otherwise one.
     */
    @JvmStatic
    fun getExercisePositionCounts(type: HandbookExerciseType?, equipmentType: Long?): Int =
        if (type == HandbookExerciseType.FUNCTIONAL_SECONDS && equipmentType in oneSidedEquipmentTypes) {
            2
        } else {
            1
        }

    /**
     * How many times the weight of one set counts towards the lifted total for this equipment
     * type. The tree holds no per-equipment table of multipliers, so every type counts its weight
     * once (weightless equipment is left out by the callers themselves).
     */
    @JvmStatic
    fun getEquipmentWeightMultiplier(equipmentType: Long): Int = 1

    /**
     * The active exercise's target as its list shows it: minutes for cardio, otherwise sets by
     * repeats (sets alone when no repeats are given); null when it asks for nothing.
     */
    @JvmStatic
    fun getFormatted(context: Context, exercise: ActiveTrainingDayExercise): CharSequence? {
        val setsOrMinutes = exercise.activeExerciseSetsCountOrMinutes
        if (setsOrMinutes <= 0) return null
        if (exercise.activeExerciseHandbookType == HandbookExerciseType.CARDIO) {
            return context.getString(R.string.exercise_target_minutes, setsOrMinutes)
        }
        val repeats = exercise.activeExerciseRepeats?.takeIf { it > 0 }
            ?: return context.getString(R.string.exercise_target_sets, setsOrMinutes)
        return context.getString(R.string.exercise_target_sets_repeats, setsOrMinutes, repeats)
    }

    /**
     * The title of a timed exercise's timer: its side ([position] 1 or 2) for an exercise done
     * one side at a time, otherwise the exercise's own time.
     */
    @JvmStatic
    fun getTimerText(exercise: ActiveTrainingDayExercise, position: Int, context: Context): String =
        if (getExercisePositionCounts(exercise.activeExerciseHandbookType, exercise.activeHandbookExercise?.equipmentType) == 2) {
            context.getString(R.string.exercise_timer_side, position)
        } else {
            context.getString(R.string.exercise_timer_title)
        }
}
