/*
 * Bundles the data loaded for one course: the course, its days, exercises, completed sets, a
 * template and one selected day.
 */
package fitness.online.app.core.domain.model.training.day

import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.domain.model.training.template.TrainingTemplate

/**
 * The three lists are never null, but the course id, course, selected day and template may each be
 * absent.
 */
data class TrainingDayCourse(val courseId: Long?, val trainingCourse: TrainingCourse?, val exercises: List<TrainingDayExercise>, val trainingDays: List<TrainingDay>, val completedSets: List<ExerciseCompletedSet>, val trainingDay: TrainingDay?, val trainingTemplate: TrainingTemplate?)
