package fitness.online.app.feature.handbook.ui.exercises.list

import org.orbitmvi.orbit.syntax.Syntax

/** Открывает список упражнений выбранной категории, передавая её id и режим редактирования дня. */
internal suspend fun Syntax<ViewState, SideEffect>.onClickCategory(
    vm: HandbookExerciseListViewModel,
    action: Action.CategoryClicked,
) {
    // The root id passes through unchanged; the clicked item becomes the opened category.
    postSideEffect(Navigation.OpenCategoryExercises(vm.rootCategoryId, action.item.id, vm.editDayMode))
}
