package fitness.online.app.feature.handbook.ui.calories.delegate

import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * A product row of the calorie table: its title (highlighted against [searchQuery]), the calories
 * text in [value], and which separator line the row draws.
 */
data class HandbookProductCaloriesDelegateItem(
    override val id: Long,
    val title: String,
    val searchQuery: String,
    val value: String,
    val lineType: LineType,
) : AdapterDelegateItem {

    /**
     * BETWEEN_ITEMS for every row but the last, which gets BOTTOM.
     */
    enum class LineType {
        BETWEEN_ITEMS,
        BOTTOM,
    }
}
