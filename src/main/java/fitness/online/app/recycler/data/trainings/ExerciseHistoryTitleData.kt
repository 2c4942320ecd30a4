/*
 * Carries the state of an exercise history title row: the handbook and active-day exercises, the
 * last count, repeat and timer values, a reset-progress date and the day exercise. Today's
 * completed sets are not a constructor argument and are assigned afterwards through the setter.
 */
package fitness.online.app.recycler.data.trainings

import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExercise

class ExerciseHistoryTitleData(
    var handbookExercise: HandbookExercise?,
    var activeTrainingDayExercise: ActiveTrainingDayExercise,
    @JvmField var lastCountsValue: Float?,
    @JvmField var lastRepeatsValue: Float?,
    @JvmField var lastTimerValue: Float?,
    var resetProgressDate: String?,
    var dayExercise: TrainingDayExercise
) {
    /**
     * Null until setTodayCompletedSets is called.
     */
    private var completedSets: List<ExerciseCompletedSet>? = null

    // Falls back to an empty list while no sets have been assigned
    fun getTodayCompletedSets(): List<ExerciseCompletedSet> = completedSets ?: emptyList()

    /**
     * Passing null puts the getter back on its empty-list fallback, so callers never see null.
     */
    fun setTodayCompletedSets(historyRecords: List<ExerciseCompletedSet>?) {
        completedSets = historyRecords
    }
}
