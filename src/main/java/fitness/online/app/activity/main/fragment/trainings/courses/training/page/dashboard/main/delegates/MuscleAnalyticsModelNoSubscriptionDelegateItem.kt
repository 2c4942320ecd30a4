/*
 * Row model for the no-subscription muscle analytics widget, holding its image and chosen period.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class MuscleAnalyticsModelNoSubscriptionDelegateItem(
    val imageResId: Int,
    val selectedPeriod: MusclesAnalyticsPeriod
) : AdapterDelegateItem {

    /**
     * Fixed constant, so every instance shares this id.
     */
    override val id: Long = 1125579518L
}
