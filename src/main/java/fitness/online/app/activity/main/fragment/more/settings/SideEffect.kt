/*
 * Lists the one-off events the settings screen reacts to: showing an error, logging out, and the
 * two delete-account confirmation steps.
 */
package fitness.online.app.activity.main.fragment.more.settings

sealed interface SideEffect {
    data class ShowError(val error: Throwable) : SideEffect
    data object OnLogout : SideEffect
    data object OpenDeleteAccountFinalConfirmation : SideEffect
    data class OpenDeleteAccountWarning(
        val hasSubscription: Boolean, val subscriptionTextInfo: SubscriptionTextInfo?
    ) : SideEffect
}
