/*
 * The screen's whole state; isLoading is true while a sign-up request runs.
 */
package fitness.online.app.activity.byEmail.fragment.user.register

data class ViewState(
    val isLoading: Boolean,
)
