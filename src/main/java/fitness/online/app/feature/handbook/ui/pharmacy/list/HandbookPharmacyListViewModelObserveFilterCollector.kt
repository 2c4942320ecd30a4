/*
 * Picks the list type from the query: a non-blank query or an opened category shows pharmacies,
 * otherwise categories. Only a change of type cancels the running job and starts the matching
 * load.
 */
package fitness.online.app.feature.handbook.ui.pharmacy.list

import fitness.online.app.feature.handbook.ui.pharmacy.list.HandbookPharmacyListViewModel.ListType

internal fun HandbookPharmacyListViewModel.onFilterChanged(query: String) {
    if (query.isNotBlank() || categoryId != null) {
        ListType.ELEMENT
    } else {
        ListType.CATEGORY
    }.let { type ->
        if (currentListType != type) {
            // Stored before launching, so a later call with the same type keeps the running job.
            currentListType = type
            pharmacyJob?.cancel()
            when (type) {
                ListType.CATEGORY -> {
                    pharmacyJob = intent {
                        fetchCategoriesList(
                            viewModel = this@onFilterChanged,
                            categoryId = rootCategoryId,
                        )
                    }
                }
                ListType.ELEMENT -> {
                    pharmacyJob?.cancel()
                    pharmacyJob = intent {
                        observePharmaciesList(viewModel = this@onFilterChanged)
                    }
                }
            }
        }
        // Runs on every call, even when the type is unchanged.
        pharmacyFilter.query.value = query
    }
}
