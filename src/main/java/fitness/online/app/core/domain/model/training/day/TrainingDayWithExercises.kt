/*
 * Pairs a day with its exercises and builds draft copies of both, re-linking each exercise to the
 * new draft day.
 */
package fitness.online.app.core.domain.model.training.day

import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise

data class TrainingDayWithExercises(val day: TrainingDay, val exercises: List<TrainingDayExercise>) {

	fun copyAsDraft(): TrainingDayWithExercises {
		// Only the course id and title carry over, and every other day field resets to draft
		// defaults.
		return createDraft(day.courseId, day.title, exercises)
	}

	companion object {

		fun createDraft(courseId: Long, title: String?, exercises: List<TrainingDayExercise>): TrainingDayWithExercises {
			val day = TrainingDay.createDraft(courseId, title)
			// Each exercise receives the draft day's id, which is always -1 here.
			val newExercises = exercises.map { exercise ->
				exercise.copyAsDraft(day.id)
			}
			return TrainingDayWithExercises(day, newExercises)
		}
	}
}
