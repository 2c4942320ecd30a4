/*
 * Screen state pairing a loading indicator with the adapter items to display.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ViewState(
    val loadingState: LoadingStateType,
    val content: List<AdapterDelegateItem>
) {
    /**
     * The no-argument constructor starts with a progress bar and no items.
     */
    constructor() : this(
        loadingState = LoadingStateType.ProgressBar,
        content = emptyList()
    )
}
