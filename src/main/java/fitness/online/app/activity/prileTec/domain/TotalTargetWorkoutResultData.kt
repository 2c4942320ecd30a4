/*
 * Workout target values for reps, weight, minutes and seconds, each defaulting to zero, plus a
 * Boolean that defaults to false.
 */
package fitness.online.app.activity.prileTec.domain

import fitness.online.app.util.units.UserWeightValue

data class TotalTargetWorkoutResultData(
	val repsTarget: Int = 0,
	val weightTarget: UserWeightValue = UserWeightValue.ZERO,
	val totalWeightTargetKg: Float = 0f,
	val minutesTarget: Float = 0f,
	val secondsTarget: Float = 0f,
	val containsExerciseWithPercentWeightType: Boolean = false
)
