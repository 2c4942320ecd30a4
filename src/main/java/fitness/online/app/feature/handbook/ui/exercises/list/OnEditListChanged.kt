package fitness.online.app.feature.handbook.ui.exercises.list

import org.orbitmvi.orbit.syntax.Syntax

/** Эмитит refresh-событие, пока показаны упражнения, и обновляет состояние выбора. */
internal suspend fun Syntax<ViewState, SideEffect>.onEditListChanged(
    vm: HandbookExerciseListViewModel,
) {
    // In other list states no refresh is emitted, but the selection state still updates.
    if (state.listState == HandbookExerciseListState.ShowingExercises) {
        vm.refreshEvents.emit(Unit)
    }
    vm.intent(true) { vm.updateSelectState() }
}
