/*
 * Converts domain product filters into list items for the filter screen, one item per filter,
 * keeping the input order. Each item's slider state copies the filter's bounds, its selected range
 * and its enabled flag, and takes its title from a string resource chosen by filter type. An empty
 * input list gives an empty output list.
 */
package fitness.online.app.feature.handbook.ui.calories.filter

import fitness.online.app.R
import fitness.online.app.feature.handbook.domain.model.HandbookProductFilter
import fitness.online.app.feature.handbook.domain.model.HandbookProductFilterType
import fitness.online.app.feature.handbook.ui.calories.delegate.HandbookProductFilterDelegateItem
import fitness.online.app.util.ResourcesFacade

class HandbookProductFilterUiMapper(
    private val resources: ResourcesFacade
) {

    fun mapFilters(
        filters: List<HandbookProductFilter>
    ): List<HandbookProductFilterDelegateItem> {
        // isBottomLineVisible is true only for the last element; for three filters, only index 2
        // shows the bottom line.
        return filters.mapIndexed { index, filter ->
            val viewState = FilterSliderView.ViewState(
                title = mapFilterName(filter.type),
                min = filter.minValue,
                max = filter.maxValue,
                from = filter.valueFrom,
                to = filter.valueTo,
                isEnabled = filter.isEnabled,
                isBottomLineVisible = index == filters.lastIndex
            )
            // The item id comes from the filter type's value, so two filters of the same type
            // would share an id.
            HandbookProductFilterDelegateItem(
                id = filter.type.value,
                type = filter.type,
                state = viewState
            )
        }
    }

    /**
     * The when lists every type without an else branch, so each new type needs its own label here.
     */
    private fun mapFilterName(filterType: HandbookProductFilterType) = when (filterType) {
        HandbookProductFilterType.CALORIES ->
            resources.getString(R.string.filter_name_calories)

        HandbookProductFilterType.PROTEINS ->
            resources.getString(R.string.filter_name_proteins)

        HandbookProductFilterType.CARBOHYDRATES ->
            resources.getString(R.string.filter_name_carbohydrates)

        HandbookProductFilterType.FATS ->
            resources.getString(R.string.filter_name_fats)

        HandbookProductFilterType.SATURATED_FATS ->
            resources.getString(R.string.filter_name_saturated_fats)

        HandbookProductFilterType.CELLULOSE ->
            resources.getString(R.string.filter_name_cellulose)

        HandbookProductFilterType.GLYCEMIA_INDEX ->
            resources.getString(R.string.filter_name_glycemia_index)
    }
}
