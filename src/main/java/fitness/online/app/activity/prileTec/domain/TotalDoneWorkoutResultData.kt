/*
 * Immutable running totals for a finished workout; every field defaults to zero, so an empty
 * instance can seed a fold and grow through copy calls.
 */
package fitness.online.app.activity.prileTec.domain

import fitness.online.app.util.units.UserWeightValue

data class TotalDoneWorkoutResultData(
	val totalRepsDone: Int = 0,
	val totalWeightLifted: UserWeightValue = UserWeightValue(0.0),
	val totalWeightLiftedKg: Float = 0f,
	val totalMinutesDone: Float = 0f,
	val totalSecondsDone: Float = 0f,
	val allExercisesDurationMillis: Long = 0L,
	val restTimeForEachSetSecs: Long = 0L
)
