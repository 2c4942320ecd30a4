/*
 * Row model for one handbook sport food entry. The id is required by AdapterDelegateItem, and
 * searchQuery drives the name highlighting.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list.delegate

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class HandbookSportFoodDelegateItem(
    override val id: Long,
    val name: String,
    val imageUrl: String,
    val searchQuery: String
) : AdapterDelegateItem
