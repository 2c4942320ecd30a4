package fitness.online.app.feature.handbook.ui.pharmacy.list

import fitness.online.app.feature.handbook.domain.model.HandbookPharmacy

/**
 * Преобразует список аптек в элементы списка с учётом фильтра по названию.
 */
internal fun HandbookPharmacyListViewModel.combinePharmacies(
    pharmacies: List<HandbookPharmacy>,
    query: String,
) = pharmacies
    .let { data ->
        return@let pharmacyMapper.mapPharmaciesToListItems(
            pharmacyList = data,
            searchQuery = query,
        )
    }
