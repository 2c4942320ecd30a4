/*
 * The closed set of outcomes the error handlers return and ErrorShower carries out; a handler
 * returns null when nothing should happen.
 */
package fitness.online.app.util.exception

sealed interface ErrorShowerUiAction {

	data class ShowSnackbar(val message: String) : ErrorShowerUiAction

	data class ShowDialog(val message: String) : ErrorShowerUiAction

	data object ShowTimeErrorDialog : ErrorShowerUiAction

	data object SignOutUser : ErrorShowerUiAction

}
