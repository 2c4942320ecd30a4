/*
 * Converts a domain training-day exercise into a DayExerciseDto via its domain constructor.
 */
@file:JvmName("DayExerciseDtoKt")

package fitness.online.app.model.pojo.legacy.common.trainings

import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise

fun TrainingDayExercise.toDayExerciseDto() = DayExerciseDto(this)
