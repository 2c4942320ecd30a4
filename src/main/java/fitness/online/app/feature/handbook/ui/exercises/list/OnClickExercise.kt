/*
 * Turns a tapped exercise into a navigation side effect carrying the exercise id and the view
 * model's edit-day mode.
 */
package fitness.online.app.feature.handbook.ui.exercises.list

import org.orbitmvi.orbit.syntax.Syntax

/** Отправляет one-shot-событие [Navigation.OpenExerciseDetails] при выборе упражнения. */
internal suspend fun Syntax<ViewState, SideEffect>.onClickExercise(
    action: Action.ExerciseClicked,
    vm: HandbookExerciseListViewModel,
) {
    postSideEffect(Navigation.OpenExerciseDetails(action.item.id, vm.editDayMode))
}
