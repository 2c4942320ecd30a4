/*
 * Row data for the calorie summary, holding two display strings. getChangePayload just defers to
 * AdapterDelegateItem's default, so partial updates behave as they do for any item.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class DietSummaryDelegateItem(
    override val id: String,
    val caloriesTotal: String,
    val caloriesDetails: String,
) : AdapterDelegateItem {
    override fun getChangePayload(item: AdapterDelegateItem): Map<String, Any>? =
        super.getChangePayload(item)
}
