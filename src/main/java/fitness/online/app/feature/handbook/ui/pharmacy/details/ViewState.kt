/*
 * Pharmacy details state is either Loading or Content. Content holds the texts, photo, text size
 * and whether the select menu shows; its description may be null.
 */
package fitness.online.app.feature.handbook.ui.pharmacy.details

sealed interface ViewState {
    data object Loading : ViewState
    data class Content(
        val toolbarTitle: String,
        val title: String,
        val description: CharSequence?,
        val photoUrl: String,
        val contentTextSize: Float,
        val isShowSelectMenu: Boolean,
    ) : ViewState
}
