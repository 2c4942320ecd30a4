/*
 * Runs one of several exercise history fragment actions when invoked as a no-argument function,
 * picked by the index given at construction. Indices 0 to 3 adjust fragment state, the soft input
 * mode, focus alignment and the keyboard. Indices 4 and 5 open the subscription screen, and 6
 * checks the subscription before queuing a presenter view action. Any other index queues the
 * handbook video master, if present.
 */
package app.action2

import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.util.ExerciseHistoryKeyboardFocusRequester
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.extensions.hideSoftKeyboard
import fitness.online.app.util.extensions.setSoftInputStateUnchanged
import app.mvp.viewaction.PresenterViewAction

class ExerciseHistoryFragmentCommand(
    val fragment: ExerciseHistoryFragment,
    val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> fragment.updateState(false)
            1 -> fragment.requireActivity().setSoftInputStateUnchanged()
            2 -> {
                // Keeps the focused input visible above the keyboard
                val binding = fragment.binding ?: return
                val view = fragment.view ?: return
                // Alignment is skipped when the fragment has no binding or view, or when nothing
                // in the view holds focus.
                if (view.findFocus() == null) return
                ExerciseHistoryKeyboardFocusRequester.postAlignFocusedViewNearKeyboard(binding.recyclerView, view)
            }
            3 -> fragment.hideSoftKeyboard()
            // Indices 4 and 5 differ only in the source label passed to the subscription screen.
            4 -> IntentHelper.openSubscriptionActivity(fragment.requireActivity(), "S Timer", true)
            5 -> IntentHelper.openSubscriptionActivity(fragment.requireActivity(), "S Carousel", true)
            6 -> {
                val presenter = fragment.presenter
                if (presenter != null) {
                    // Without a subscription the locked dialog is shown instead
                    if (!presenter.subscriptionHelper.subscription.isActive()) {
                        presenter.executeOnView(ExerciseHistoryPresenterViewAction(presenter, 2))
                    } else {
                        // With an active subscription the view gets the training day id as firstId
                        // and the day exercise id as lastId.
                        presenter.executeOnView(
                            ExerciseHistoryIdsViewAction(
                                presenter.requireTrainingDay().id,
                                presenter.requireDayExercise().id
                            )
                        )
                    }
                }
            }
            else -> {
                val presenter = fragment.presenter
                if (presenter != null) {
                    // A null presenter, or a null at any step of this chain, makes the command a
                    // no-op.
                    val master = presenter.handbookExercise?.videoInstruction?.master
                    if (master != null) {
                        presenter.executeOnView(PresenterViewAction(master, 2))
                    }
                }
            }
        }
    }
}
