/*
 * Sends a click on a handbook pharmacy list row to the list fragment's view model as a typed
 * action. The fixed kind chooses both the item type expected and the action sent. The item is cast
 * without a check, so an item of the wrong type throws ClassCastException.
 */
package handbook.pharmacy

import fitness.online.app.feature.handbook.ui.common.delegate.HandbookGeneralDelegateItem
import fitness.online.app.feature.handbook.ui.pharmacy.list.Action
import fitness.online.app.feature.handbook.ui.pharmacy.list.HandbookPharmacyListFragment
import fitness.online.app.feature.handbook.ui.pharmacy.list.delegate.HandbookPharmacyDelegateItem

// kind 0 handles category clicks, any other kind handles pharmacy clicks.
class HandbookPharmacyItemClickHandler(
    val fragment: HandbookPharmacyListFragment,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        // Kind is fixed at construction, so each instance serves only one row type and never
        // inspects the item to decide.
        when (kind) {
            0 -> {
                val category = item as HandbookGeneralDelegateItem
                fragment.viewModel.dispatchAction(Action.CategoryItemClicked(category))
            }

            else -> {
                val pharmacy = item as HandbookPharmacyDelegateItem
                fragment.viewModel.dispatchAction(Action.PharmacyItemClicked(pharmacy))
            }
        }
    }
}
