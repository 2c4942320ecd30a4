package fitness.online.app.activity.byEmail.fragment.createPassword

import android.widget.EditText

sealed class Action {

    data class PasswordChanged(val password: String) : Action()

    /**
     * [validationInput] is the password field; the check marks its error there.
     */
    class ValidatePassword(val validationInput: EditText) : Action()
}
