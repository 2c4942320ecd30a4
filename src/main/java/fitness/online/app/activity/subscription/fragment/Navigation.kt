package fitness.online.app.activity.subscription.fragment

/**
 * Side effects that leave the subscription screen or open a screen over it.
 */
sealed interface Navigation : SideEffect {

    data object Close : Navigation

    /**
     * [index] is the 0-based position of the benefit in the list.
     */
    data class OpenBenefitDetails(val index: Int) : Navigation
}
