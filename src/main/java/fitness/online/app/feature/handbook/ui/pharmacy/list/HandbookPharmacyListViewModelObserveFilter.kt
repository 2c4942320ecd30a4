package fitness.online.app.feature.handbook.ui.pharmacy.list

import org.orbitmvi.orbit.syntax.Syntax

/**
 * Подписывается на получение фильтра по названию и следит
 * за изменением типа отображаемого списка.
 * - При отсутствии фильтра и категории, в которой открыт список, покажет категории.
 * - При наличии любого из этих параметров, покажет аптеки.
 */
internal suspend fun Syntax<ViewState, SideEffect>.observeFilter(viewModel: HandbookPharmacyListViewModel): Nothing =
    viewModel.searchQueryState
        .collect { query -> viewModel.onFilterChanged(query = query) }
