/*
 * Counts the days that remain in an ordered day list after the day of the latest workout result.
 */
package fitness.online.app.core.domain.model.training.day

import fitness.online.app.core.domain.model.training.result.WorkoutResult

fun List<TrainingDay>.calculateFutureTrainingCount(lastPrileTecRecord: WorkoutResult?): Int {
	// The count starts at the matched day, or at 0 when the result is null or unmatched, and skips
	// the matched day itself; for ids [10,20,30] and a result on 20, only 30 counts, giving 1.
	var index = findLastWorkoutDayIndexIfExist(lastPrileTecRecord)
	var numberOfDays = 0
	if (index < 0) index = 0
	for (i in index until size) {
		if (lastPrileTecRecord == null || lastPrileTecRecord.trainingDayId != this[i].id) {
			numberOfDays++
		}
	}
	return numberOfDays
}

/**
 * Returns the first position whose id matches, or -1 when the record is null or no day matches.
 */
fun List<TrainingDay>.findLastWorkoutDayIndexIfExist(lastPrileTecRecord: WorkoutResult?): Int {
	if (lastPrileTecRecord == null) {
		return -1
	}
	for (i in indices) {
		val trainingDay = get(i)
		if (trainingDay.id == lastPrileTecRecord.trainingDayId) {
			return i
		}
	}
	return -1
}
