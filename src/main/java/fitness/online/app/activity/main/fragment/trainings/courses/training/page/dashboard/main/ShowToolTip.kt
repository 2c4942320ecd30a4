/*
 * Side effect carrying the ToolTipType of the tooltip to be shown.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main

import fitness.online.app.util.toolTip.ToolTipType

data class ShowToolTip(
    val type: ToolTipType
) : SideEffect
