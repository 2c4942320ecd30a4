package fitness.online.app.util.toolTip

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.tooltip.TrainingToolTipExecutor

/**
 * Requests tooltips by [ToolTipType] and keeps the executor that draws each type.
 */
interface ToolTipHandler {

    fun registerExecutor(type: ToolTipType, executor: TrainingToolTipExecutor)

    fun unregisterExecutor(type: ToolTipType)

    fun showToolTip(type: ToolTipType)
}
