/*
 * Marks the share-report tooltip as shown through ToolTipPrefsHelper.markShownFinal; it reads no
 * view state and posts no effects.
 */
package fitness.online.app.activity.prileTec.result.viewModel

import fitness.online.app.util.toolTip.ToolTipPrefsHelper
import fitness.online.app.util.toolTip.ToolTipType
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Помечает tooltip share-отчёта как показанный.
 */
internal suspend fun Syntax<ViewState, SideEffect>.handleShareReportTooltipShown() {
    ToolTipPrefsHelper.markShownFinal(ToolTipType.SHARE_REPORT)
}
