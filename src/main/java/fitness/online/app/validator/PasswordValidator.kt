package fitness.online.app.validator

import android.widget.EditText
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.annotation.Password
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import fitness.online.app.R

/**
 * Checks a new password typed into [passwordInput] with Saripaar, the rule the sign-up form uses.
 */
class PasswordValidator(passwordInput: EditText) {

    @field:Password(min = MIN_LENGTH, scheme = Password.Scheme.ANY, messageResId = R.string.error_password_too_short)
    private val passwordInput: EditText = passwordInput

    /**
     * Null when the password is valid, otherwise the failed checks. Runs on the main thread, as
     * the check reads the view.
     */
    suspend fun validateSuspend(): List<ValidationError>? = withContext(Dispatchers.Main.immediate) {
        suspendCancellableCoroutine { continuation ->
            val validator = Validator(this@PasswordValidator)
            validator.setValidationListener(object : Validator.ValidationListener {
                override fun onValidationSucceeded() {
                    continuation.resume(null)
                }

                override fun onValidationFailed(errors: MutableList<ValidationError>) {
                    continuation.resume(errors.toList())
                }
            })
            validator.validate()
        }
    }

    companion object {
        const val MIN_LENGTH = 6
    }
}
