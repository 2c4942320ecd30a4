/*
 * Wraps training recommendation data as a deprecated dashboard list item with nothing added to
 * BaseItem.
 */
package fitness.online.app.recycler.item.dashboard

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.dashboard.TrainingDashboardRecommendationData

@Deprecated("")
class TrainingDashboardRecommendationItem(data: TrainingDashboardRecommendationData) :
    BaseItem<TrainingDashboardRecommendationData>(data)
