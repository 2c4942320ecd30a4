/*
 * Holds one product row of a meal as ready-to-show strings, plus the numeric ids and a last-item
 * flag.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class MealProductDelegateItem(
    override val id: String,
    val productId: Int,
    val handbookProductId: Long,
    val mealId: Int,
    val title: String,
    val comment: String,
    val portion: String,
    val calories: String,
    val isLastItem: Boolean
) : AdapterDelegateItem
