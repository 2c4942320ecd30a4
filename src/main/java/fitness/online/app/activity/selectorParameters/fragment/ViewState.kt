/*
 * Screen state drawn by the fragment; a null pickersState hides all three picker sections.
 */
package fitness.online.app.activity.selectorParameters.fragment

data class ViewState(
    val isLoading: Boolean,
    val pickersState: PickersViewState?,
)
