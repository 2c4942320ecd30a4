/*
 * Immutable edit-post screen state whose defaults describe an empty post with media adding allowed
 * and nothing loading.
 */
package fitness.online.app.activity.main.fragment.editPost

import fitness.online.app.util.emptyString
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ViewState(
	val postText: String = emptyString(),
	val mediaList: List<AdapterDelegateItem> = emptyList(),
	val isDislikesEnabled: Boolean? = null,
	val isAddMediaAllowed: Boolean = true,
	val isConfirmChangesNeeded: Boolean = false,
	val shouldHandleBackClick: Boolean = false,
	val isMediaUploading: Boolean = false,
	val loading: Boolean = false,
)
