/*
 * Renders the chat list's top bar by placing ChatListToolbarContent as custom title content inside
 * a UiKitToolbar, passing showTitle through unchanged so the caller decides whether the title
 * shows.
 */
package fitness.online.app.chat.ui.chatlist.sections

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fitness.online.app.uiKit.components.common.UiKitToolbar
import fitness.online.app.uiKit.components.common.UiKitToolbarModel
import fitness.online.app.uiKit.components.common.UiKitToolbarTitleContent

@Composable
fun ChatListToolbarSection(
    showTitle: Boolean,
    modifier: Modifier = Modifier
) {
    UiKitToolbar(
        model = UiKitToolbarModel(
            title = UiKitToolbarTitleContent.Content(
                content = {
                    ChatListToolbarContent(showTitle = showTitle)
                }
            )
        ),
        modifier = modifier
    )
}
