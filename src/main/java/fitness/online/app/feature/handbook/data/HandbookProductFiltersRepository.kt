/*
 * Declares product filter storage: reading and saving individual filters, plus one shared on/off
 * switch that can be observed as a flow.
 */
package fitness.online.app.feature.handbook.data

import fitness.online.app.feature.handbook.domain.model.HandbookProductFilter
import kotlinx.coroutines.flow.Flow

interface HandbookProductFiltersRepository {

    suspend fun getProductFilters(): List<HandbookProductFilter>

    fun observeIsProductFiltersEnabled(): Flow<Boolean>

    suspend fun saveProductFilter(filter: HandbookProductFilter)

    /**
     * Toggles the switch that observeIsProductFiltersEnabled reports.
     */
    suspend fun enableProductFilters(isEnabled: Boolean)
}
