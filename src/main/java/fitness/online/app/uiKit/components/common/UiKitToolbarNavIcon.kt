/*
 * Sealed set of toolbar navigation icons, so a when over it can be exhaustive.
 */
package fitness.online.app.uiKit.components.common

sealed class UiKitToolbarNavIcon {
    data object Back : UiKitToolbarNavIcon()
}
