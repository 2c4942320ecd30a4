/*
 * Holds a dashboard section title with its key and a display size that defaults to MEDIUM.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.recycler.data.dashboard.TrainingDashboardWidgetTitleData
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class DashboardTitleDelegateItem(
    val key: DashboardTitleKey,
    val title: TextUi,
    val titleSize: TrainingDashboardWidgetTitleData.TitleSize = TrainingDashboardWidgetTitleData.TitleSize.MEDIUM
) : AdapterDelegateItem {

    /**
     * The id depends only on key.id, so items with the same key but a different title or size keep
     * one id.
     */
    private val stableId = "dash_title::${key.id}".hashCode().toLong()

    override val id get() = stableId

}
