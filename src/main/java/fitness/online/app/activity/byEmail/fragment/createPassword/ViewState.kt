/*
 * Immutable screen snapshot: loading flag, user email and typed password.
 */
package fitness.online.app.activity.byEmail.fragment.createPassword

data class ViewState(
    val isLoading: Boolean,
    val userEmail: String,
    val enteredPassword: String,
)
