/*
 * Sealed effect class whose only nested object implements SideEffect directly, not ViewEffect.
 */
package fitness.online.app.activity.main.fragment.handbook.product

sealed class ViewEffect : SideEffect {
    data object ShowKeyboardForWeight : SideEffect
}
