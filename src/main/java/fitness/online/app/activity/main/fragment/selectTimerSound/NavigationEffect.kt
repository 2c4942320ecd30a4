package fitness.online.app.activity.main.fragment.selectTimerSound

sealed interface NavigationEffect : SideEffect {

    /**
     * The choice is saved; the screen closes.
     */
    data object SaveAndClose : NavigationEffect

    /**
     * Saving needs a subscription; its screen opens.
     */
    data object OpenSubscription : NavigationEffect
}
