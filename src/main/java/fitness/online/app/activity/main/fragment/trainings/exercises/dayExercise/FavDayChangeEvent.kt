package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise

import fitness.online.app.core.domain.model.training.day.TrainingDay

/** The favourite mark of the edited day's header was tapped. */
data class FavDayChangeEvent(val day: TrainingDay?)
