package fitness.online.app.activity.prileTec.result.viewModel

import fitness.online.app.activity.prileTec.result.viewModel.PrileTecViewModel.DomainState
import fitness.online.app.activity.prileTec.result.viewModel.PrileTecViewModel.WorkoutResultArg
import fitness.online.app.util.toolTip.ToolTipPrefsHelper
import fitness.online.app.util.toolTip.ToolTipType
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.syntax.Syntax

context(viewModel: PrileTecViewModel)
private suspend fun Syntax<DomainState, EffectType>.scheduleShareReportTooltipIfNeeded() {
    // checks
    if (viewModel.workoutArg !is WorkoutResultArg.CreateWorkoutResult) return
    // The flag is true only during the 100 ms wait below, so a repeat call in that window returns
    // here. It is reset afterwards.
    if (viewModel.initialized) return
    if (!ToolTipPrefsHelper.isNeedShow(ToolTipType.SHARE_REPORT)) return
    // after delay
    viewModel.initialized = true
    delay(timeMillis = 100)
    viewModel.initialized = false
    // post share tooltip
    postSideEffect(ViewEffect.ShowShareReportTooltip)
}
