/*
 * Forwards each text change in one of three password fields to the fragment, then tints that
 * field's end icon from the new text. The integer mode chosen at construction picks the field.
 */
package app.callbacks4

import fitness.online.app.activity.main.fragment.changePassword.ChangePasswordFragment
import fitness.online.app.util.password.setPasswordEndIconTint

class PasswordTintCallback(val fragment: ChangePasswordFragment, val mode: Int): (String) -> Unit {
    override operator fun invoke(charSequence: String) {
        when(mode) {
            0 -> {
                fragment.onPasswordFieldChanged()
                fragment.binding.oldPasswordTil.setPasswordEndIconTint(charSequence)
            }
            1 -> {
                fragment.onPasswordFieldChanged()
                fragment.binding.newPasswordTil.setPasswordEndIconTint(charSequence)
            }
            else -> {
                fragment.onPasswordFieldChanged()
                fragment.binding.newPasswordConfirmTil.setPasswordEndIconTint(charSequence)
            }
        }
    }
}
