/*
 * Immutable login screen state; withLoading returns a copy that differs only in isLoading and
 * keeps the visibility flags unchanged.
 */
package fitness.online.app.activity.login.fragment

data class ViewState(
    val isLoading: Boolean,
    val isCloseVisible: Boolean,
    val isVkLoginAvailable: Boolean,
    val isSkipVisible: Boolean
) {

    companion object {
        fun ViewState.withLoading(
            isLoading: Boolean
        ) = copy(isLoading = isLoading)
    }
}
