/*
 * Wraps a dashboard notification type as an adapter list item.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.DashboardNotificationType
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class DashboardNotificationDelegateItem(
    val type: DashboardNotificationType,
) : AdapterDelegateItem {

    /**
     * Hashing the type name gives each notification type one fixed id, so two items of the same
     * type share it whatever else differs.
     */
    private val stableId = "dashboard_notification::${type.name}".hashCode().toLong()

    override val id get() = stableId

}
