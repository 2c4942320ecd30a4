/*
 * Data behind the product screen: the diet action, user role and product-source flags, loading
 * status, nullable handbook and meal products, and comment. The portion is held both as a parsed
 * Int and as raw typed text.
 */
package fitness.online.app.activity.main.fragment.handbook.product

import fitness.online.app.core.domain.model.diet.MealProductModel
import fitness.online.app.feature.handbook.domain.model.HandbookProduct

data class DomainState(
    val dietProductAction: DietProductAction,
    val isActiveUserTrainer: Boolean,
    val isProductFromTrainer: Boolean,
    val activeUserId: Long,
    val isLoading: Boolean,
    val handbookProduct: HandbookProduct?,
    val mealProduct: MealProductModel?,
    val productPortionGramsInt: Int,
    val totalCalories: Float,
    val categoryTitle: String?,
    val comment: String,
    val productPortionGramsRaw: String
)
