package fitness.online.app.util.password

import com.google.android.material.textfield.TextInputLayout

/**
 * Tints the password toggle icon like the field's text: in the hint color while [password] is
 * empty, in the text color once something is typed.
 */
fun TextInputLayout.setPasswordEndIconTint(password: String) {
    val input = editText ?: return
    setEndIconTintList(if (password.isEmpty()) input.hintTextColors else input.textColors)
}
