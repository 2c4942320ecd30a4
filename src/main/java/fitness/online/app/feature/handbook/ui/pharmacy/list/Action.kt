/*
 * Defines the inputs the pharmacy list screen hands to its view model through dispatchAction: a
 * tap on a pharmacy or category row, a back press, or a new search query.
 */
package fitness.online.app.feature.handbook.ui.pharmacy.list

import fitness.online.app.feature.handbook.ui.common.delegate.HandbookGeneralDelegateItem
import fitness.online.app.feature.handbook.ui.pharmacy.list.delegate.HandbookPharmacyDelegateItem

sealed interface Action {

    /* UI actions */

    class PharmacyItemClicked(
        val item: HandbookPharmacyDelegateItem,
    ) : Action

    class CategoryItemClicked(
        val item: HandbookGeneralDelegateItem,
    ) : Action

    data object BackClicked : Action

    class SearchTextChanged(
        val query: String,
    ) : Action
}
