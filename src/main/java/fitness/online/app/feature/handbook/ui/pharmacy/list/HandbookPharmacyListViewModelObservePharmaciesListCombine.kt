package fitness.online.app.feature.handbook.ui.pharmacy.list

import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * Преобразует список аптек в элементы списка с учётом фильтра по названию.
 */
internal fun HandbookPharmacyListViewModel.combinePharmacies(
    pharmacies: List<AdapterDelegateItem>,
    query: String,
) = pharmacies
    .let { data ->
        return@let pharmacyMapper.mapPharmaciesToListItems(
            entities = data,
            query = query,
        )
    }
