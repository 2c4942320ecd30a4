/*
 * Drives the screen where a user sets a new password after email recovery. The email and
 * verification code come from saved state, and the entered password and a loading flag live in the
 * Orbit state. Text changes only update that state. A validate action checks the input, saves the
 * password and logs in through the interactor, then reports the result as a one-off side effect.
 */
package fitness.online.app.activity.byEmail.fragment.createPassword

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.util.emptyString
import fitness.online.app.validator.PasswordValidator
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.viewmodel.container

class CreatePasswordViewModel(
    savedStateHandle: SavedStateHandle,
    private val restorePasswordInteractor: RestorePasswordInteractor
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    companion object {
        const val ARG_EMAIL = "email"
        const val ARG_CODE = "code"
    }

    /**
     * Both arguments must be in the saved state when the ViewModel is built, otherwise
     * construction fails with IllegalArgumentException.
     */
    private val email = savedStateHandle.get<String>(ARG_EMAIL)
        ?: throw IllegalArgumentException("Expected ${ARG_EMAIL} to be not null")
    private val code = savedStateHandle.get<String>(ARG_CODE)
        ?: throw IllegalArgumentException("Expected ${ARG_CODE} to be not null")

    override val container = container<ViewState, SideEffect>(
        ViewState(
            isLoading = false,
            userEmail = email,
            enteredPassword = emptyString()
        )
    )

    fun dispatchAction(action: Action) {
        when(action) {
            is Action.PasswordChanged -> blockingIntent {
                reduce { state.copy(enteredPassword = action.password) }
            }
            is Action.ValidatePassword -> intent {
                reduce { state.copy(isLoading = true) }
                // A null result means the input passed; any other value is shown to the user as
                // is.
                val validationErrors = PasswordValidator(action.validationInput).validateSuspend()
                if (validationErrors == null) {
                    subIntent {
                        val result = restorePasswordInteractor.saveNewPasswordAndLogin(
                            userEmail = email,
                            verificationCode = code,
                            newPassword = state.enteredPassword
                        )
                        // Success and failure are exclusive, so exactly one dialog or error is
                        // posted.
                        if (result.isSuccess) postSideEffect(ViewEffect.ShowPasswordChangedDialog)
                        result.exceptionOrNull()?.let { postSideEffect(ViewEffect.ShowError(it)) }
                    }
                } else {
                    postSideEffect(ViewEffect.ShowValidationFailedDialog(validationErrors))
                }
                // Runs on both branches, after the awaited sub-intent, so loading is always
                // cleared.
                reduce { state.copy(isLoading = false) }
            }
        }
    }
}
