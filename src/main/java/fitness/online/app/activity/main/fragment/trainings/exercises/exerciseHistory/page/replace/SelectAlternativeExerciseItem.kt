/*
 * Immutable row model for one alternative exercise in the replace list, keyed by its active
 * exercise id.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class SelectAlternativeExerciseItem(
	override val id: Long,
	val title: String,
	val photoUrl: String?,
	val formattedTarget: String?,
	val isSelected: Boolean,
) : AdapterDelegateItem
