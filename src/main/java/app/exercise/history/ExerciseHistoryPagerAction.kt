/*
 * Wraps several fragment actions as a no-argument function, with the mode fixed at construction
 * choosing which one runs. All branches work through the fragment's own state: its context,
 * players, menu item, activity and presenter.
 */
package app.exercise.history

import android.app.Dialog
import android.content.Context
import android.view.View
import app.callback.ClickDispatcher
import app.callbacks3.DialogButtonClickListener
import fitness.online.app.R
import fitness.online.app.activity.introduction.IntroductionHelper
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.ExerciseHistoryPagerFragment
import fitness.online.app.mvp.ActionSheetActivityController
import fitness.online.app.util.bottomSheet.BottomSheetHelper
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimer
import timber.log.Timber

class ExerciseHistoryPagerAction(
	private val fragment: ExerciseHistoryPagerFragment,
	private val mode: Int
) : () -> Unit {

	// The mode selects which fragment action runs
	override fun invoke() {
		when (mode) {
			0 -> {
				val context: Context = fragment.requireContext()
				val builder = BottomSheetHelper.Builder(context)
				builder.titleRes = R.string.dialog_same_training_day_title
				builder.layoutRes = R.layout.view_dialog_same_training_day
				// show can return null, and then no button listeners are set.
				val dialog: Dialog? = builder.show()
				if (dialog != null) {
					// Both buttons are looked up in the shown dialog, so its layout must contain
					// these ids or setOnClickListener is called on null.
					dialog.findViewById<View>(R.id.btn_cancel)
						.setOnClickListener(DialogButtonClickListener(dialog, 1))
					dialog.findViewById<View>(R.id.btn_begin)
						.setOnClickListener(ClickDispatcher(10, dialog, fragment))
				}
			}

			1 -> fragment.run {
				// Every player except the active one is stopped before the introduction sheet
				// opens, so only the active player keeps playing behind it.
				fragment.exoPlayerFactory.players.forEach { player ->
					if (player != exoPlayerFactory.activePlayer) {
						player.stop()
					}
				}

				IntroductionHelper.openIntroductionBottomSheet(
					childFragmentManager,
					IntroductionHelper.IntroductionType.TRAINING
				)
			}

			2 -> fragment.run {
				// The title is updated only while the timer menu item exists.
				timerMenuItem?.let { menuItem ->
					menuItem.title = WorkoutSessionTimer.getInstance().getElapsedTimeString(false)
				}
			}

			// The safe cast does nothing when the activity is not an
			// ActionSheetActivityController.
			3 -> fragment.run {
				(activity as? ActionSheetActivityController)?.hideActionSheet()
			}

			4 -> fragment.run {
				presenter?.let { presenter ->
					val tutorialStorage = presenter.tutorialStorage
					// Writes false under the tutorial storage's own key, and only when a presenter
					// is present.
					tutorialStorage.store.setValue(tutorialStorage.key, false)
				}
			}

			else -> fragment.run {
				try {
					// A null activity does nothing, and an IllegalStateException from the back
					// press is logged instead of thrown.
					activity?.onBackPressedDispatcher?.onBackPressed()
				} catch (e: IllegalStateException) {
					Timber.e(e, "Unable to close fragment with `forceCloseOnNotFound`!")
				}
			}
		}
	}
}
