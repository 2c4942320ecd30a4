/*
 * Handles clicks on the two buttons of the training-start dialog: action 0 means cancel and any
 * other value means confirm. Each branch first dismisses the dialog and then calls the presenter
 * on its worker scope, or does nothing more if the fragment has no presenter.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page

import android.app.Dialog
import android.view.View
import kotlinx.coroutines.launch

internal class TrainingStartDialogListener(
    private val dialog: Dialog,
    private val fragment: ExerciseHistoryFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> { // cancel action
                dialog.dismiss()
                val presenter =
                    fragment.presenter as ExerciseHistoryFragmentPresenter?
                        ?: return

                // The pending start is read and cleared before its kind is checked, so a cancel
                // always clears it, but only a Record start reports the cancel together with its
                // training day id.
                val pendingStart = presenter.pendingStart
                presenter.pendingStart = null
                if (pendingStart is PendingExerciseStart.Record) {
                    // Without a training day exercise or its id, the cancel is not reported, yet
                    // the pending start stays cleared.
                    val trainingDayId = presenter
                        .trainingDayExercise
                        ?.trainingDayId
                        ?: return

                    presenter.presenterWorkerScope.launch {
                        presenter.onTrainingStartCanceled(
                            trainingDayId = trainingDayId,
                            pendingStart = pendingStart,
                        )
                    }
                }
            }
            else -> { // confirm action
                dialog.dismiss()
                (fragment.presenter as ExerciseHistoryFragmentPresenter?)
                    ?.let { presenter ->
                        presenter.presenterWorkerScope.launch {
                            presenter.onTrainingStartConfirmed()
                        }
                    }
            }
        }
    }
}
