/*
 * What to do with a product in a diet: add it, or update an existing one, at a given diet, course
 * and meal, or hide the product section.
 */
package fitness.online.app.activity.main.fragment.handbook.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface DietProductAction : Parcelable {
    @Parcelize
    data class AddProductToDiet(
            val dietId: Int,
            val courseId: Long,
            val mealId: Int
    ) : DietProductAction

    @Parcelize
    data class UpdateExistingProduct(
            val dietId: Int,
            val courseId: Long,
            val mealId: Int
    ) : DietProductAction

    @Parcelize
    data object HideProductSection : DietProductAction
}
