/*
 * Applies a pager selection change to an ExerciseHistoryFragment. It updates the fragment's
 * visibility hint and selected flag, tells the presenter in a coroutine, and starts or stops the
 * fragment's trace.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page

import kotlinx.coroutines.launch
import timber.log.Timber

internal class SelectedStateAction(
    private val fragment: ExerciseHistoryFragment,
    private val selected: Boolean,
) : () -> Unit {
    override fun invoke() {
        // A repeated call with the same state does nothing, so the presenter is notified and the
        // trace restarted only when the state really changes.
        if (fragment.selected != selected) {
            fragment.userVisibleHint = selected
            fragment.selected = selected
            Timber.i("ExerciseHistoryFragment setSelected: $selected")
            (fragment.presenter as ExerciseHistoryFragmentPresenter?)?.let { presenter ->
                presenter.presenterWorkerScope.launch {
                    presenter.setSelectedViewPagerFragment(selected)
                }
            }

            if (selected) {
                fragment.startTrace()
            } else {
                fragment.trace?.stop()
                fragment.trace = null
            }
        }
    }
}
