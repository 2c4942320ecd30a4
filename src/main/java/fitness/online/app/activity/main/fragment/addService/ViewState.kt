/*
 * Holds one immutable snapshot of the screen's form: loading flag, field texts, which inputs and
 * buttons are enabled or shown, and the list items.
 */
package fitness.online.app.activity.main.fragment.addService

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ViewState(
    val isLoading: Boolean,
    val serviceTitle: String,
    val servicePrice: String,
    val servicePriceTitle: String,
    val serviceComment: String,
    val isServiceTitleInputEnabled: Boolean,
    val isServiceCommentInputEnabled: Boolean,
    val isSaveButtonEnabled: Boolean,
    val isDeleteButtonEnabled: Boolean,
    val isDeleteButtonVisible: Boolean,
    val items: List<AdapterDelegateItem>
)
