package fitness.online.app.activity.selectorSex.fragment

/**
 * One-shot events of the sex selector.
 */
sealed interface SideEffect {

    /** The choice is saved; the screen closes. */
    data object Close : SideEffect

    data class ShowError(val error: Throwable) : SideEffect
}
