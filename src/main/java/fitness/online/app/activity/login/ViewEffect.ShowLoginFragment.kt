package fitness.online.app.activity.login

/**
 * Being a data class, two effects with the same flag compare equal.
 */
internal data class ShowLoginFragment(
        val isFlowOpenedAfterSkip: Boolean
) : SideEffect
