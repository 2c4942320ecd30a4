/*
 * Nullable workout fit numbers; EMPTY builds a new all-null instance on every access instead of
 * sharing one.
 */
package fitness.online.app.activity.prileTec.domain

import fitness.online.app.model.pojo.legacy.common.trainings.WorkoutFitClientData

data class WorkoutFitData(
	val steps: Int?,
	val calories: Int?,
	val calculatedCalories: Int?,
	val pulse: Int?,
	val fitClientData: WorkoutFitClientData?
) {
	companion object {
		val EMPTY: WorkoutFitData
			get() = WorkoutFitData(null, null, null, null, null)
	}
}
