/*
 * Outcome of account deletion, carrying the failure cause on error.
 */
package fitness.online.app.activity.main.fragment.more

sealed interface DeleteAccountResult {
    data object Success : DeleteAccountResult
    data class Error(
        val throwable: Throwable
    ) : DeleteAccountResult
}
