/*
 * Debug screen state: the list rows plus whether its button is enabled.
 */
package fitness.online.app.activity.debug

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ViewState(
    val items: List<AdapterDelegateItem>,
    val isButtonEnabled: Boolean
)
