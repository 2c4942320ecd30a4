/*
 * Contract for tooltip display by type: an executor is registered for each ToolTipType, and
 * showToolTip later asks the executor registered for that type to draw.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.tooltip.TrainingToolTipExecutor
import fitness.online.app.util.toolTip.ToolTipType

interface TrainingToolTipHandler {

    fun showToolTip(type: ToolTipType)

    fun registerExecutor(type: ToolTipType, executor: TrainingToolTipExecutor)

}
