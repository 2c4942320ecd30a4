/*
 * Flattens nested muscle-load lists and groups the entries by postExerciseId, keeping their
 * encounter order within each group.
 */
package fitness.online.app.feature.handbook.data

import fitness.online.app.core.network.legacy.handbook.HandbookExerciseMuscleLoadDto

fun groupExerciseMuscleLoadsById(
	list: List<List<HandbookExerciseMuscleLoadDto>>?
): Map<Long, List<HandbookExerciseMuscleLoadDto>> {
	return if (list.isNullOrEmpty()) {
		emptyMap()
	} else {
		val result = mutableMapOf<Long, MutableList<HandbookExerciseMuscleLoadDto>>()
		for (muscleLoad in list.flatten()) {
			// The first entry for an id creates its list, and duplicate entries are kept.
			val itemList = result.getOrPut(muscleLoad.postExerciseId) { mutableListOf() }
			itemList.add(muscleLoad)
		}
		result
	}
}
