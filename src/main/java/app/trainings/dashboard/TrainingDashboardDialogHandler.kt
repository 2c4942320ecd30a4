/*
 * Callback for dashboard prompts and widgets, with the branch fixed by a type code. Type 0
 * dispatches the reset confirmation to the fragment's training view model. Type 1 opens the
 * subscription screen from the fragment's activity. Type 2 forwards the argument as the muscle
 * analytics widget visibility flag. Any other code shows the explanatory bottom sheet.
 */
package app.trainings.dashboard

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.TrainingDashboardFragmentV2
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.bottomSheet.BottomSheetHelper

class TrainingDashboardDialogHandler(private val fragment: TrainingDashboardFragmentV2,
                                     private val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                with(TrainingDashboardFragmentV2) { fragment.trainingViewModel
                    .dispatchAction(Action.NextButton.OnResetConfirmed) }
            }
            1 -> {
                with(TrainingDashboardFragmentV2) {
                    // requireActivity throws IllegalStateException when the fragment is not
                    // attached to an activity.
                    IntentHelper.openSubscriptionActivity(fragment.requireActivity(), "S Training As Inap", true)
                }
            }
            2 -> {
                // Only this branch reads p1, and p1 must be a non-null Boolean or the cast throws.
                with(TrainingDashboardFragmentV2) { fragment.trainingViewModel
                    .dispatchAction(Action.MuscleAnalytics.OnWidgetVisibilityChanged(p1 as Boolean)) }
            }
            else -> {
                with(TrainingDashboardFragmentV2) {
                    BottomSheetHelper.showBottomSheetView(fragment.requireActivity(),
                            R.layout.view_training_block_explain_text)
                }
            }
        }
    }
}
