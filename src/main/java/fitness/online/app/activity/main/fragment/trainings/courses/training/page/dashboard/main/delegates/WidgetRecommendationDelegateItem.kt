/*
 * List item for the recommendation widget, holding advice entries and two display flags.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class WidgetRecommendationDelegateItem(
    val advices: List<AdviceUi>,
    val showContent: Boolean,
    val showDescription: Boolean
) : AdapterDelegateItem {

    /**
     * A fixed id shared by every instance, whatever its advices or flags.
     */
    override val id: Long = 1844773652L
}
