/*
 * Forwards exercise list item events to the fragment's view model as actions. Kind 0 sends a
 * category click, 1 an exercise click and any other kind an exercise selection.
 */
package handbook

import fitness.online.app.feature.handbook.ui.common.delegate.HandbookBackgroundDelegateItem
import fitness.online.app.feature.handbook.ui.exercises.list.Action
import fitness.online.app.feature.handbook.ui.exercises.list.HandbookExerciseListFragment
import fitness.online.app.feature.handbook.ui.exercises.list.delegate.HandbookExerciseDelegateItem

class ExerciseListClickHandler(private val fragment: HandbookExerciseListFragment, private val kind: Int) : (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {
        when (kind) {
            // p1 must be the matching item type for the kind, or the cast throws.
            0 -> fragment.viewModel.dispatchAction(Action.CategoryClicked(p1 as HandbookBackgroundDelegateItem))
            1 -> fragment.viewModel.dispatchAction(Action.ExerciseClicked(p1 as HandbookExerciseDelegateItem))
            else -> fragment.viewModel.dispatchAction(Action.ExerciseSelectTriggered(p1 as HandbookExerciseDelegateItem))
        }
    }
}
