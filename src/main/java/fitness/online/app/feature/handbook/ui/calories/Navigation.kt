/*
 * Lists the navigation side effects of the calorie screen: open the filter, open a product
 * category within a root category, open product details, and go back. Category and details targets
 * carry the DietProductAction to apply.
 */
package fitness.online.app.feature.handbook.ui.calories

import fitness.online.app.activity.main.fragment.handbook.product.DietProductAction

sealed interface Navigation : SideEffect {
    data object OpenFilter : Navigation

    data class OpenProductsCategory(
        val rootCategoryId: Long,
        val productsCategoryId: Long,
        val dietProductAction: DietProductAction,
    ) : Navigation

    data class OpenProductDetails(
        val productId: Long,
        val dietProductAction: DietProductAction,
    ) : Navigation

    data object GoBack : Navigation
}
