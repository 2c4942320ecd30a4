/*
 * Screen states: Loading, or Content carrying the texts, image URL and text size the fragment
 * renders; null texts hide their views.
 */
package fitness.online.app.feature.handbook.ui.fag.details

sealed interface ViewState {
    data object Loading : ViewState
    data class Content(
        val title: String,
        val description: CharSequence?,
        val warning: CharSequence?,
        val photoUrl: String,
        val contentTextSize: Float
    ) : ViewState
}
