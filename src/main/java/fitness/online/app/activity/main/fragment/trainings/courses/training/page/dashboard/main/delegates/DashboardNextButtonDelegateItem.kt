/*
 * Describes the dashboard's message row with its reset and start buttons, and the action the start
 * button takes.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class DashboardNextButtonDelegateItem(
    val messageText: TextUi,
    val resetButtonText: TextUi,
    val startButtonText: TextUi,
    val startAction: StartAction,
) : AdapterDelegateItem {

    // Only one such item is shown, so a fixed id is used
    override val id: Long = 1017967102

    /**
     * StartAction is sealed, so a when over it, as in the delegate, must handle both
     * SelectTemplate and CreateCourse; only CreateCourse carries a template id.
     */
    sealed interface StartAction {
        data object SelectTemplate : StartAction
        data class CreateCourse(val templateId: Long) : StartAction
    }
}
