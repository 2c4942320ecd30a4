/*
 * State is either Loading or Content with display data.
 */
package fitness.online.app.feature.handbook.ui.sportFood.details

/**
 * Вью стейт.
 */
sealed interface ViewState {

    data object Loading : ViewState

    /**
     * Warning and description are nullable CharSequence, allowing styled text or absence.
     */
    data class Content(
        val toolbarTitle: String,
        val title: String,
        val warning: CharSequence?,
        val description: CharSequence?,
        val photoUrl: String,
        val contentTextSize: Float,
        val isShowSelectMenu: Boolean,
    ): ViewState
}
