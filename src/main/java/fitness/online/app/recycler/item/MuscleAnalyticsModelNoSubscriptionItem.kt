/*
 * Deprecated list item that wraps muscle analytics no-subscription data and holds a non-null
 * callback for its no-subscription click.
 */
package fitness.online.app.recycler.item

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.aboutMe.MuscleAnalyticsModelNoSubscriptionData

@Deprecated("")
class MuscleAnalyticsModelNoSubscriptionItem(
    data: MuscleAnalyticsModelNoSubscriptionData,
    val onNoSubscriptionClick: () -> Unit
) : BaseItem<MuscleAnalyticsModelNoSubscriptionData>(data)
