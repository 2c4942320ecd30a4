/*
 * Turns active alternative exercises into list rows, one row per input and in the same order. A
 * missing handbook exercise gives an empty title and a null photo. The target text comes from
 * ExerciseHelper with the app context, and a row is selected by id equality.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace

import fitness.online.app.model.pojo.legacy.common.trainings.ActiveTrainingDayExercise
import fitness.online.app.util.AppContextHolder
import fitness.online.app.util.trainings.ExerciseHelper

class ReplaceExerciseUiMapper(private val appContextHolder: AppContextHolder) {

	fun mapToItems(
		alternatives: List<ActiveTrainingDayExercise>,
		selectedExerciseId: Long
	): List<SelectAlternativeExerciseItem> = alternatives.map {
		SelectAlternativeExerciseItem(
			id = it.activeExerciseId,
			title = it.activeHandbookExercise?.title.orEmpty(),
			photoUrl = it.activeHandbookExercise?.photoUrl,
			formattedTarget = ExerciseHelper.getFormatted(appContextHolder.requireContext(), it)?.toString(),
			isSelected = it.activeExerciseId == selectedExerciseId,
		)
	}

}
