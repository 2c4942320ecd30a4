/*
 * Input for opening the day editor; the shared session matches published results against its
 * requestKey.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.contract

import fitness.online.app.core.domain.model.training.day.TrainingDayWithExercises

data class OpenDayEditorRequest(
    val courseId: Long,
    val dayNumber: Int,
    val initialDayWithExercises: TrainingDayWithExercises?,
    val requestKey: String
)
