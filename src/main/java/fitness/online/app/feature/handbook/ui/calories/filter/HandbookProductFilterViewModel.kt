/*
 * Drives a product filter screen. On creation it loads filters from the repository, maps them to
 * list items and keys them by type in state. A slider change replaces that filter in the map,
 * remaps the list and saves the filter. Apply and reset set the repository's enabled flag, reset
 * also disables and saves every filter, and both then post Close.
 */
package fitness.online.app.feature.handbook.ui.calories.filter

import androidx.lifecycle.ViewModel
import fitness.online.app.feature.handbook.data.HandbookProductFiltersRepository
import fitness.online.app.util.ActionLogger
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

internal class HandbookProductFilterViewModel(
    private val mapper: HandbookProductFilterUiMapper,
    private val handbookProductFiltersRepository: HandbookProductFiltersRepository,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    override val container = container<ViewState, SideEffect>(initialState = ViewState()) {
        intent {
            val filters = handbookProductFiltersRepository.getProductFilters()
            val filterItems = mapper.mapFilters(filters)
            // The map is mutable because later actions replace entries in it directly; if two
            // filters share a type, the last one is kept.
            val filtersMap = filters.associateBy { it.type }.toMutableMap()
            reduce { state.copy(itemList = filterItems, filtersMap = filtersMap) }
        }
    }

    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            is Action.ApplyFiltersClicked -> intent {
                // Apply only turns the flag on, because each filter was already saved when its
                // slider changed.
                handbookProductFiltersRepository.enableProductFilters(true)
                postSideEffect(Navigation.Close)
            }
            is Action.ResetFiltersClicked -> intent {
                handbookProductFiltersRepository.enableProductFilters(false)
                // Entries are replaced in place without a reduce, so itemList keeps its old values
                // while the screen closes.
                state.filtersMap.values.forEach { filter ->
                    val clearedFilter = filter.copy(isEnabled = false)
                    state.filtersMap[filter.type] = clearedFilter
                    handbookProductFiltersRepository.saveProductFilter(clearedFilter)
                }
                postSideEffect(Navigation.Close)
            }
            is Action.FilterItemActions -> when (action.action) {
                is FilterSliderView.Action.RangeChanged -> intent {
                    // getValue throws if no filter of this type was loaded.
                    val oldFilter = state.filtersMap.getValue(action.type)
                    // Nothing changed, skip the update and the save
                    if (oldFilter.valueFrom == action.action.from &&
                        oldFilter.valueTo == action.action.to &&
                        oldFilter.isEnabled == action.action.isChecked
                    ) {
                        return@intent
                    }
                    val modifiedFilter = oldFilter
                        .copy(
                            valueFrom = action.action.from,
                            valueTo = action.action.to,
                            isEnabled = action.action.isChecked,
                        )
                    state.filtersMap[action.type] = modifiedFilter
                    // The whole list is rebuilt from the map, in the map's insertion order.
                    val filters = mapper.mapFilters(state.filtersMap.values.toList())
                    reduce { state.copy(itemList = filters) }
                    handbookProductFiltersRepository.saveProductFilter(modifiedFilter)
                }
            }
        }
    }
}
