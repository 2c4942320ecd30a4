package fitness.online.app.activity.login.fragment

/**
 * Navigation events are side effects: handled once by the current screen, not kept in the state.
 */
sealed interface Navigation : SideEffect {
    data object Close : Navigation

    data object OpenOnboarding : Navigation

    /**
     * [isByEmail] if open loginByEmail true, otherwise signUpByEmail
     */
    class LoginByEmailClicked(
        val isByEmail: Boolean
    ) : Navigation

    /**
     * [isTrainer] if open loginAsTrainer true, otherwise signUpAsTrainer
     */
    class LoginAsTrainerClicked(
        val isTrainer: Boolean
    ) : Navigation
}
