/*
 * Lists the events the exercise list screen handles: search edits, clicks on exercises and
 * categories, and selection and navigation commands.
 */
package fitness.online.app.feature.handbook.ui.exercises.list

import fitness.online.app.feature.handbook.ui.common.delegate.HandbookBackgroundDelegateItem
import fitness.online.app.feature.handbook.ui.exercises.list.delegate.HandbookExerciseDelegateItem

sealed interface Action {
    class SearchTextChanged(val query: String) : Action
    /**
     * Actions that concern one exercise or category carry that item, while plain commands are data
     * objects with no payload.
     */
    class ExerciseClicked(val item: HandbookExerciseDelegateItem) : Action
    class ExerciseSelectTriggered(val item: HandbookExerciseDelegateItem) : Action
    class CategoryClicked(val item: HandbookBackgroundDelegateItem) : Action
    data object ClearButtonClicked : Action
    data object FavoriteClicked : Action
    data object RecheckSelectionState : Action
    data object SaveSelectionState : Action
    data object FilterClicked : Action
    data object AddButtonClicked : Action
    data object BackClicked : Action
}
