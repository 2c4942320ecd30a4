/*
 * Outcomes of a day-editor session, each tagged with the key of the request it answers; Created
 * and Edited carry the resulting day with exercises, Deleted and Canceled only the key.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.contract

import fitness.online.app.core.domain.model.training.day.TrainingDayWithExercises

sealed interface DayEditResult {
    val requestKey: String

    data class Created(
        override val requestKey: String,
        val dayWithExercises: TrainingDayWithExercises
    ) : DayEditResult

    data class Edited(
        override val requestKey: String,
        val dayWithExercises: TrainingDayWithExercises
    ) : DayEditResult

    data class Deleted(
        override val requestKey: String
    ) : DayEditResult

    data class Canceled(
        override val requestKey: String
    ) : DayEditResult
}
