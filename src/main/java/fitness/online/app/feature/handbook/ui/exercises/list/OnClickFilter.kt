package fitness.online.app.feature.handbook.ui.exercises.list

import org.orbitmvi.orbit.syntax.Syntax

/** Открывает экран фильтрации упражнений для текущего тега фильтра. */
internal suspend fun Syntax<ViewState, SideEffect>.onClickFilter(
    vm: HandbookExerciseListViewModel,
) = postSideEffect(Navigation.OpenExercisesFilter(vm.filterKey))
