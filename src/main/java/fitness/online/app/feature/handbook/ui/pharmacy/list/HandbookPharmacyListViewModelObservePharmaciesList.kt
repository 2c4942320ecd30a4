package fitness.online.app.feature.handbook.ui.pharmacy.list

import kotlinx.coroutines.flow.combine
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Подписывается на получение данных списка аптек, фильтрует их, обновляет состояние,
 * прокручивает список в начало.
 */
internal suspend fun Syntax<ViewState, SideEffect>.observePharmaciesList(viewModel: HandbookPharmacyListViewModel) =
    viewModel.pharmacyFilter
        .filteredData
        .combine(viewModel.searchQueryState) { list, query ->
            viewModel.combinePharmacies(
                pharmacies = list,
                query = query,
            )
        }
        .collect { list ->
            emitItems(list = list)
        }
