/*
 * List entry for one product category, with its id, title and an optional image URL.
 */
package fitness.online.app.feature.handbook.ui.calories.delegate

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class HandbookProductCaloriesCategoryDelegateItem(
    override val id: Long,
    val title: String,
    val imageUrl: String?,
) : AdapterDelegateItem
