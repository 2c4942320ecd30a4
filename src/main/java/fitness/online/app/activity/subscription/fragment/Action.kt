package fitness.online.app.activity.subscription.fragment

/**
 * What the user does on the subscription screen.
 */
sealed interface Action {

    data object CloseClicked : Action

    /**
     * [index] is the 0-based position of the benefit in the list.
     */
    data class BenefitClicked(val index: Int) : Action

    /**
     * [subscriptionId] is the store product id of the chosen subscription.
     */
    data class PurchaseClicked(val subscriptionId: String) : Action
}
