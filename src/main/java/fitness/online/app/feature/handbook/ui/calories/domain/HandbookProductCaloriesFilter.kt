/*
 * Holds search text, category id and filter switch that narrow the calorie product list.
 */
package fitness.online.app.feature.handbook.ui.calories.domain

data class HandbookProductCaloriesFilter(val query: String? = null,
                                         val categoryId: Long? = null,
                                         val isProductFilterEnabled: Boolean = false)
