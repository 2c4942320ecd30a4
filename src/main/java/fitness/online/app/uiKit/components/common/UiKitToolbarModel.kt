/*
 * Holds a toolbar's contents as plain data; each field defaults to null or an empty list.
 */
package fitness.online.app.uiKit.components.common

data class UiKitToolbarModel(
    val title: UiKitToolbarTitleContent? = null,
    val navigationActionIcon: UiKitToolbarNavIcon? = null,
    val leftActions: List<UiKitToolbarAction> = emptyList(),
    val rightActions: List<UiKitToolbarAction> = emptyList()
)
