/*
 * Turns handbook categories and products into adapter items for the calorie list. Each product
 * item gets the current search query, a calorie label and a divider line type. An empty product
 * list is replaced by a single empty-search placeholder, so mapProducts never returns an empty
 * list.
 */
package fitness.online.app.feature.handbook.ui.calories

import fitness.online.app.R
import fitness.online.app.feature.handbook.domain.model.HandbookCategory
import fitness.online.app.feature.handbook.domain.model.HandbookProduct
import fitness.online.app.feature.handbook.ui.calories.delegate.HandbookProductCaloriesCategoryDelegateItem
import fitness.online.app.feature.handbook.ui.calories.delegate.HandbookProductCaloriesDelegateItem
import fitness.online.app.recycler.holder.EmptyDataDelegateItem
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.StringUtils
import fitness.online.app.util.viewbinding.AdapterDelegateItem

class HandbookProductCaloriesListUiMapper(
    private val resources: ResourcesFacade
) {

    /**
     * Преобразует категорию [HandbookCategory] в [HandbookProductCaloriesCategoryDelegateItem] для отображения.
     */
    fun mapCategory(category: HandbookCategory): HandbookProductCaloriesCategoryDelegateItem {
        return HandbookProductCaloriesCategoryDelegateItem(category.id, category.title, category.backgroundPhotoUrl)
    }

    /**
     * Преобразует список продуктов [HandbookProduct] в список [HandbookProductCaloriesDelegateItem] для отображения.
     *
     * @param searchQuery текущий поисковый запрос.
     */
    fun mapProducts(products: List<HandbookProduct>, searchQuery: String): List<AdapterDelegateItem> {
        // The last product gets the bottom line and all others the between-items line. For
        // example, with three products, indices 0 and 1 get BETWEEN_ITEMS and index 2 gets BOTTOM.
        return products.mapIndexed { index, product ->
            val isLastItem = index == products.lastIndex

            HandbookProductCaloriesDelegateItem(
                id = product.id,
                title = product.title,
                searchQuery = searchQuery,
                value = buildString {
                    // product.calories goes through StringUtils.convertNumbersToArabic. If the
                    // result is null or blank, the value is the R.string.na text. Otherwise it is
                    // the converted number, a space and the R.string.lbl_calories text.
                    StringUtils.convertNumbersToArabic(product.calories.toString())
                        ?.takeIf { it.isNotBlank() }
                        ?.also { calories ->
                            append(calories)
                            append(" ")
                            append(resources.getString(R.string.lbl_calories))
                        }
                        ?: run {
                            append(resources.getString(R.string.na))
                        }
                },
                lineType = if (isLastItem)
                    HandbookProductCaloriesDelegateItem.LineType.BOTTOM
                else
                    HandbookProductCaloriesDelegateItem.LineType.BETWEEN_ITEMS
            )
        }.let {
            // No products, for example a search with no matches, yields one EmptyDataDelegateItem
            // with the empty_search text and the ic_bg_feed drawable.
            if (it.isEmpty()) {
                listOf(EmptyDataDelegateItem(R.string.empty_search, null, R.drawable.ic_bg_feed))
            } else {
                it
            }
        }
    }
}
