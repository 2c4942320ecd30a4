/*
 * Posts the share-report tooltip effect after a 100 ms delay, but only for a newly created workout
 * result and only while the tooltip preference still asks for it.
 */
package fitness.online.app.activity.prileTec.result.viewModel


import fitness.online.app.activity.prileTec.result.viewModel.PrileTecViewModel.WorkoutResultArg
import fitness.online.app.util.toolTip.ToolTipPrefsHelper
import fitness.online.app.util.toolTip.ToolTipType
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.syntax.Syntax

class ScheduleShareReportTooltipIfNeeded(private val viewModel: PrileTecViewModel) {
suspend operator fun invoke(syntax: Syntax<ViewState, SideEffect>) = with(syntax) {
    // checks
    if (viewModel.workoutArg !is WorkoutResultArg.CreateWorkoutResult) return@with
    if (viewModel.initialized) return@with
    if (!ToolTipPrefsHelper.isNeedShow(ToolTipType.SHARE_REPORT)) return@with
    // after delay
    viewModel.initialized = true
    delay(timeMillis = 100)
    viewModel.initialized = false
    // post share tooltip
    postSideEffect(ViewEffect.ShowShareReportTooltip)
}
}
