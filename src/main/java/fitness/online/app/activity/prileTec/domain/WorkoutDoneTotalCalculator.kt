/*
 * Sums what a user did in a workout. calculateDoneTotal folds the completed sets of a
 * PrileTecExtended into a TotalDoneWorkoutResultData. For each set it adds the execution time and,
 * depending on the handbook exercise type, the reps, seconds, minutes or weight. It then derives
 * the average rest per set from the first and last completion times and converts the lifted weight
 * to kilograms. Weight always goes through addSetWeight, which rounds to the nearest half user
 * unit and applies an equipment multiplier; calculateLiftedWeightForCompletedSet reuses it for a
 * single set looked up in the handbook repository.
 */
package fitness.online.app.activity.prileTec.domain

import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.types.TrainingDayExerciseId
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.domain.model.HandbookExerciseType
import fitness.online.app.feature.handbook.domain.model.getExecutionDurationMillis
import fitness.online.app.model.api.courses.results.PrileTecExtended
import fitness.online.app.util.trainings.ExerciseHelper
import fitness.online.app.util.units.UserMeasurementUnitsRepository
import fitness.online.app.util.units.UserWeightValue
import java.time.Instant
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import timber.log.Timber

class WorkoutDoneTotalCalculator(
	private val handbookRepository: HandbookRepository,
	private val measurementUnitsRepository: UserMeasurementUnitsRepository
) {
	fun calculateDoneTotal(extendedWorkout: PrileTecExtended): TotalDoneWorkoutResultData {
		val totalData = extendedWorkout.workoutCompletedSets
			.fold(TotalDoneWorkoutResultData()) { totals, completedSet ->
				val exercisesById = extendedWorkout.workoutAllTrainingDayExercises

				// A set whose day exercise or handbook exercise is absent from the workout maps is
				// skipped, leaving the totals unchanged; the day exercise is only checked for
				// presence.
				exercisesById[completedSet.dayExerciseId] ?: return@fold totals
				val handbookExercise =
					extendedWorkout.workoutHandbookExercises[completedSet.completedHandbookExerciseId]
						?: return@fold totals

				val exerciseType = handbookExercise.exerciseType
				val value = completedSet.numericValue
				val executionDurationMillis = completedSet.getExecutionDurationMillis(exerciseType)

				// Execution time is added for every matched set before the type branch, so
				// withRestTimeSecs can later subtract it from the whole workout span.
				val fittedTotals = totals.copy(allExercisesDurationMillis = totals.allExercisesDurationMillis + executionDurationMillis)

				when (exerciseType) {
					HandbookExerciseType.FUNCTIONAL_REPEATS ->
						fittedTotals.copy(totalRepsDone = fittedTotals.totalRepsDone + completedSet.completedRepeats)

					// Both FUNCTIONAL_SECONDS and CARDIO add the raw numericValue, to seconds and
					// to minutes respectively.
					HandbookExerciseType.FUNCTIONAL_SECONDS ->
						fittedTotals.copy(totalSecondsDone = fittedTotals.totalSecondsDone + value)

					// POWER sets add both their reps and their rounded weight through
					// addSetWeight.
					HandbookExerciseType.POWER -> {
						addSetWeight(
							totals = fittedTotals,
							set = completedSet,
							equipmentTypeId = handbookExercise.equipmentType
						)
					}

					HandbookExerciseType.CARDIO -> {
						fittedTotals.copy(totalMinutesDone = fittedTotals.totalMinutesDone + value)
					}
				}
			}

		val extendedWorkoutSets = extendedWorkout.workoutCompletedSets
		val handbookExercisesById = extendedWorkout.workoutHandbookExercises
		val firstSet = extendedWorkoutSets.firstOrNull()

		// The first and last sets in list order mark the workout span. The start is the first
		// set's completedAt minus its execution time, and a null exercise type is passed through
		// when its handbook exercise is missing.
		val resultTotalData = if (firstSet != null) {
			val firstSetExercise = handbookExercisesById[firstSet.completedHandbookExerciseId]
			val executionDurationMillis = firstSet.getExecutionDurationMillis(firstSetExercise?.exerciseType)

			totalData.withRestTimeSecs(
				firstSetCompletedAt = firstSet.completedAt.minusMillis(executionDurationMillis),
				lastSetCompletedAt = extendedWorkoutSets.last().completedAt,
				completedSetsCount = extendedWorkoutSets.size
			)
		}
		else totalData

		// Kilograms are derived once from the user-unit total, so the per-set half-unit rounding
		// carries into this value.
		return resultTotalData.copy(
			totalWeightLiftedKg = measurementUnitsRepository.convertUserWeightToKg(resultTotalData.totalWeightLifted).toFloat()
		)
	}

	/**
	 * Returns the rounded, multiplied weight for a POWER set, a zero weight when the handbook
	 * exercise is not found, and null for any other type.
	 */
	suspend fun calculateLiftedWeightForCompletedSet(set: ExerciseCompletedSet): UserWeightValue? {
		val totalDoneWorkoutResultData = TotalDoneWorkoutResultData()

		val exerciseTypes = handbookRepository
			.getExercise(set.completedHandbookExerciseId)
			?.let { it.exerciseType to it.equipmentType }
		if (exerciseTypes == null) {
			Timber.w("Cant get exercise for Id ${set.completedHandbookExerciseId}")
		}
		val (exerciseType, equipmentTypeId) = exerciseTypes
			?: return totalDoneWorkoutResultData.totalWeightLifted

		return when (exerciseType) {
			HandbookExerciseType.POWER ->
				addSetWeight(totalDoneWorkoutResultData, set, equipmentTypeId).totalWeightLifted

			else -> null
		}
	}

	companion object {
		/**
		 * Equipment ids for which addSetWeight counts no weight at all.
		 */
		fun isWeightlessExerciseId(id: Long) = id == 13L || id == 38L
	}

	private fun addSetWeight(
		totals: TotalDoneWorkoutResultData,
		set: ExerciseCompletedSet,
		equipmentTypeId: Long?
	): TotalDoneWorkoutResultData {
		val userWeight = measurementUnitsRepository.convertKgToUserWeightUnit(set.numericValue.toDouble()).userValue
		val wholePart = userWeight.toInt()
		val fraction = userWeight - wholePart
		// Round the weight in user units to the nearest half unit
		val value = when {
			fraction < 0.25 -> wholePart.toDouble()
			fraction < 0.75 -> wholePart + 0.5
			else -> (wholePart + 1).toDouble()
		}
		val repeats = set.completedRepeats
		// Example: 62.5 × 8 reps = 500 user units, which is then scaled by the equipment
		// multiplier when an id is present. The result is zero for weightless ids.
		val weightAdded =
			if (equipmentTypeId != null) {
				if (isWeightlessExerciseId(equipmentTypeId)) 0.0
				else {
					ExerciseHelper
						.getEquipmentWeightMultiplier(equipmentTypeId) * (value * repeats)
				}
			}
			else {
				value * repeats
			}
		// Reps are counted here too, so POWER sets feed totalRepsDone as well as the weight.
		return totals.copy(
			totalRepsDone = totals.totalRepsDone + repeats,
			totalWeightLifted = totals.totalWeightLifted.copy(
				userValue = totals.totalWeightLifted.userValue + weightAdded
			)
		)
	}

	private fun TotalDoneWorkoutResultData.withRestTimeSecs(
		firstSetCompletedAt: Instant,
		lastSetCompletedAt: Instant,
		completedSetsCount: Int
	): TotalDoneWorkoutResultData {
		val allExercisesStartWorkoutWithCompletedSetAt = firstSetCompletedAt
		val allExercisesStartWorkoutWithCompletedSetMillis =
			allExercisesStartWorkoutWithCompletedSetAt.toEpochMilli()

		val activityDurationMillis = lastSetCompletedAt.toEpochMilli() - allExercisesStartWorkoutWithCompletedSetMillis

		// Example: a 600000 ms span minus 120000 ms of execution gives 480 s; with 5 sets the
		// result is 480 / 4 = 120 s each. Both conversions truncate toward zero.
		val restTimeSeconds = (activityDurationMillis - allExercisesDurationMillis)
			.toDuration(DurationUnit.MILLISECONDS)
			.toLong(DurationUnit.SECONDS)

		// With one set, or no positive rest, the field keeps its current value, which is zero from
		// the fold seed.
		return if (completedSetsCount <= 1 || restTimeSeconds <= 0) this
		else {
			copy(
				restTimeForEachSetSecs = restTimeSeconds / (completedSetsCount - 1)
			)
		}
	}
}
