package fitness.online.app.recycler.item.dashboard

import com.trimf.recycler.item.BaseItem
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType

/**
 * The locked picture of a workout chart widget shown without a subscription; a tap goes to
 * [onSubscriptionClick].
 */
@Deprecated("")
class WidgetWorkoutLockedItem(
    val widgetType: WidgetType,
    val onSubscriptionClick: () -> Unit
) : BaseItem<WidgetType>(widgetType)
