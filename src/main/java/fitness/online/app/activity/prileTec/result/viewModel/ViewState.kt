package fitness.online.app.activity.prileTec.result.viewModel

import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * Defaults give the initial screen: not loading, no items, sharing disabled.
 */
data class ViewState(
	val isLoading: Boolean = false,
	val items: List<AdapterDelegateItem>? = null,
	val isShareButtonEnabled: Boolean = false,
	val tabs: PrileTecTabsUi? = null,
	/** Set once the result was closed from elsewhere; the screen closes right after. */
	val isForceCloseScreen: Boolean = false,

	)
