package fitness.online.app.feature.handbook.ui.exercises.list

import org.orbitmvi.orbit.syntax.Syntax

/** Переносит выбранные упражнения из черновика в день тренировки и закрывает экран выбора. */
internal suspend fun Syntax<ViewState, SideEffect>.onAddExercisesClicked(
    vm: HandbookExerciseListViewModel,
) {
    val helper = vm.exercisesEditDayHelper
    val pending = helper.pendingExercises
    // Without a training day the pending exercises are discarded, not added.
    helper.trainingDay?.let { day ->
        day.addExercises(pending)
        helper.hasChanges = true
    }
    // Cleared whether or not a day exists, so the draft never outlives this action.
    pending.clear()
    // Без категории закрывается один экран, иначе два
    val source = if (vm.exercisesCategoryId == null) {
        1
    } else {
        2
    }
    // The filter stored under this key is removed before navigating back.
    vm.handbookExerciseFilterRepository.deleteExerciseFilter(vm.filterKey)
    postSideEffect(Navigation.GoBack(source))
}
