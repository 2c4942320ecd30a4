/*
 * Posts the subscribe-notifications tooltip effect when the prefs helper says it is needed, then
 * records that tooltip type as shown.
 */
package fitness.online.app.activity.main.fragment.feed.post

import fitness.online.app.util.toolTip.ToolTipPrefsHelper
import fitness.online.app.util.toolTip.ToolTipType
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.checkShowSubscribeTooltip() {
    if (ToolTipPrefsHelper.isNeedShow(ToolTipType.POST_SUBSCRIBE_NOTIFICATIONS)) {
        postSideEffect(ViewEffect.ShowSubscribeTooltip)
        // This runs only after the effect has been posted, inside the same check.
        ToolTipPrefsHelper.shown(ToolTipType.POST_SUBSCRIBE_NOTIFICATIONS)
    }
}
