package fitness.online.app.feature.handbook.ui.exercises.list

import org.orbitmvi.orbit.syntax.Syntax

/**
 * Спрашивает интерактор, можно ли уйти с текущего экрана, и эмитит [Navigation.GoBack]
 * только если навигация назад разрешена.
 */
internal suspend fun Syntax<ViewState, SideEffect>.onClickBack(
    vm: HandbookExerciseListViewModel,
) {
    val canGoBack = vm.getExercisesInteractor.canNavigateBack(
        vm.exercisesCategoryId,
        vm.filter.value,
        vm.filterKey,
    )
    // On refusal nothing is emitted and the screen stays; otherwise exactly one screen is popped.
    if (canGoBack) {
        postSideEffect(Navigation.GoBack(1))
    }
}
