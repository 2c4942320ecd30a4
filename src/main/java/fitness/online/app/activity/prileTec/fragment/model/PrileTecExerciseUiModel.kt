/*
 * Describes one exercise row of a workout result, linking a handbook exercise to its training-day
 * exercise by their ids.
 */
package fitness.online.app.activity.prileTec.fragment.model

import fitness.online.app.core.types.TrainingDayExerciseId

internal data class PrileTecExerciseUiModel(
    val title: String,
    val text: String,
    val handbookExerciseId: Long,
    val handbookExerciseUrl: String?,
    val dayExerciseId: TrainingDayExerciseId,
)
