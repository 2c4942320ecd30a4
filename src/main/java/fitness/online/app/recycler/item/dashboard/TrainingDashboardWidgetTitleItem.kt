/*
 * Wraps widget title data as a deprecated list item; as a data class, its equality covers both the
 * data and the optional more-click lambda.
 */
package fitness.online.app.recycler.item.dashboard

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.dashboard.TrainingDashboardWidgetTitleData

@Deprecated("")
data class TrainingDashboardWidgetTitleItem(
    val data: TrainingDashboardWidgetTitleData,
    val moreClickListener: (() -> Unit)?
) : BaseItem<TrainingDashboardWidgetTitleData>(data)
