/*
 * Holds the signup form input a user submits: email, password, name, surname and gender flag.
 */
package fitness.online.app.activity.byEmail.fragment.user.register

sealed class Action {

    data class ClickSignup(val email: String, val password: String, val name: String, val surname: String, val isGenderMale: Boolean)
}
