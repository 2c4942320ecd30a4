/*
 * Looks up the tapped exercise in the handbook repository, adds it to the day-edit selection, then
 * refreshes the edit list.
 */
package fitness.online.app.feature.handbook.ui.exercises.list

import fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDto

internal fun HandbookExerciseListViewModel.onExerciseSelectTriggered(changed: Action.ExerciseSelectTriggered) {
    intent {
        // An unknown id throws, so nothing is selected.
        val exercise = handbookRepository.getExercise(changed.item.id)
            ?: throw IllegalArgumentException("Exercise not found! Id=${changed.item.id}")
        exercisesEditDayHelper
            .selectExercise(DayExerciseDto(exercise))
        onEditListChanged(this@onExerciseSelectTriggered)
    }
}
