/*
 * Describes the dashboard edit button item, whose text defaults to the edit-dashboard string.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import fitness.online.app.R
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class EditDashboardButtonDelegateItem(
    val textUi: TextUi = TextUi.Res(R.string.training_edit_dashboard)
) : AdapterDelegateItem {

    /**
     * A fixed id, so every instance shares it whatever its text.
     */
    private val stableId = 1330672850L

    override val id get() = stableId

}
