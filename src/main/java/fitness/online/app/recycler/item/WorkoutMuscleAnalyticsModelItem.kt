/*
 * List item bundling workout muscle analytics data with a MuscleModelViewManager instance and a
 * non-null callback for the no-subscription click.
 */
package fitness.online.app.recycler.item

import com.trimf.recycler.item.BaseItem
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.recycler.data.WorkoutMuscleAnalyticsModelData

class WorkoutMuscleAnalyticsModelItem(
    data: WorkoutMuscleAnalyticsModelData,
    val muscleModelViewManager: MuscleModelViewManager,
    val onNoSubscriptionClick: () -> Unit
) : BaseItem<WorkoutMuscleAnalyticsModelData>(data)
