/*
 * Row data for one exercise in the result list, carrying two TrainingDayExerciseId values and its
 * handbook id and optional handbook link.
 */
package fitness.online.app.activity.prileTec.result.adapter

import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class PrileTecExerciseDelegateItem(
    override val id: TrainingDayExerciseId,
    val title: String,
    val text: String,
    val handbookExerciseUrl: String?,
    val handbookExerciseId: Long,
    val dayExerciseId: TrainingDayExerciseId
) : AdapterDelegateItem
