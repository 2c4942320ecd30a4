/*
 * Turns a chat options menu into an actions bottom sheet. Each entry of menu.options becomes one
 * item in the same order, and its label and style are chosen from the option. A click hands the
 * option itself back to the caller.
 */
package fitness.online.app.chat.ui.chatlist.sections

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fitness.online.app.R
import fitness.online.app.chat.ui.chatlist.model.ChatOptionUi
import fitness.online.app.chat.ui.chatlist.model.ChatOptionsMenuUi
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.uiKit.components.common.UiKitActionsBottomSheet
import fitness.online.app.uiKit.components.common.UiKitActionsBottomSheetItem

@Composable
internal fun ChatListOptionsBottomSheet(
    menu: ChatOptionsMenuUi,
    modifier: Modifier = Modifier,
    onOptionClick: (ChatOptionUi) -> Unit,
    onDismiss: () -> Unit
) {
    UiKitActionsBottomSheet(
        items = menu.options.map { option ->
            UiKitActionsBottomSheetItem(
                text = TextUi.Res(
                    when (option) {
                        ChatOptionUi.PROFILE -> R.string.view_profile
                        ChatOptionUi.COMPLAIN -> R.string.complain
                        ChatOptionUi.ALLOW_MESSAGES -> R.string.allow_write_messages
                        ChatOptionUi.BLOCK_MESSAGES -> R.string.disallow_write_messages
                        ChatOptionUi.DELETE -> R.string.delete
                    }
                ),
                onClick = { onOptionClick(option) },
                style = when (option) {
                    // Only DELETE gets the destructive style. Every other option, including
                    // BLOCK_MESSAGES, falls to the default style.
                    ChatOptionUi.DELETE -> UiKitActionsBottomSheetItem.Style.DESTRUCTIVE
                    else -> UiKitActionsBottomSheetItem.Style.DEFAULT
                }
            )
        },
        onDismissRequest = onDismiss,
        modifier = modifier
    )
}
