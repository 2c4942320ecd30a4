/*
 * Sealed one-off UI effects, each also a SideEffect, so `when` can match them exhaustively.
 */
package fitness.online.app.activity.byEmail.fragment.createPassword

import com.mobsandgeeks.saripaar.ValidationError

sealed interface ViewEffect : SideEffect {
    data class ShowError(val error: Throwable) : ViewEffect
    /**
     * Holds the Saripaar validation errors to present.
     */
    data class ShowValidationFailedDialog(val errors: List<ValidationError>) : ViewEffect
    data object ShowPasswordChangedDialog : ViewEffect
}
