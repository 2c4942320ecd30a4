/*
 * Describes one button row for the delegate list: a typed id, a fill style, text, an enabled flag
 * and optional spacings, with equality by value.
 */
package fitness.online.app.common.delegates

import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.uiKit.utils.extensions.UiKitButtonFillStyle
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class UiKitButtonDelegateItem<ID: UiKitButtonId>(
    override val id: ID,
    val style: UiKitButtonFillStyle,
    val text: TextUi,
    val isEnabled: Boolean,
    val spacings: UiKitButtonDelegateItemSpacings?
): AdapterDelegateItem
