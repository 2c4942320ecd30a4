/*
 * Builds the channel screen toolbar from a nullable ChannelToolbarUi, with a title slot, a back
 * navigation icon and at most one left action for the channel avatar. Clicks go back out through
 * the two callbacks, and each handler is remembered with its callback as the key so it is rebuilt
 * only when that callback changes.
 */
package fitness.online.app.chat.ui.channel.sections

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

import app.compose.lambdas.ChannelToolbarContent
import fitness.online.app.R
import fitness.online.app.chat.ui.channel.ChannelToolbarAvatarUi
import fitness.online.app.chat.ui.channel.ChannelToolbarUi
import fitness.online.app.uiKit.components.common.UiKitToolbar
import fitness.online.app.uiKit.components.common.UiKitToolbarAction
import fitness.online.app.uiKit.components.common.UiKitToolbarActionId
import fitness.online.app.uiKit.components.common.UiKitToolbarModel
import fitness.online.app.uiKit.components.common.UiKitToolbarNavIcon
import fitness.online.app.uiKit.components.common.UiKitToolbarTitleContent

@Composable
fun ChannelToolbarSection(
    ui: ChannelToolbarUi?,
    showBackButton: Boolean,
    onBackClick: () -> Unit,
    onAvatarClick: () -> Unit,
) {
    // The title forwards whatever the slot passes it to ChannelToolbarContent, and it is the only
    // place showBackButton is used.
    val title = UiKitToolbarTitleContent.Content {
        ChannelToolbarContent(ui, showBackButton).Content(it)
    }
    val navigationActionIcon = UiKitToolbarNavIcon.Back
    // listOfNotNull yields an empty list when ui or its avatar is null, so the toolbar then has no
    // left actions.
    val leftActions = listOfNotNull(ui?.avatar?.let { avatar ->
        val iconResId = when (avatar) {
            ChannelToolbarAvatarUi.News -> R.drawable.ic_user_avatar_news_channel
            ChannelToolbarAvatarUi.Notifications -> R.drawable.ic_user_avatar_notifications
        }
        // ChannelAvatarActionId here must match the id the click handler checks.
        UiKitToolbarAction(
            ChannelAvatarActionId,
            iconResId,
            null,
            Color.Unspecified,
        )
    })
    UiKitToolbar(
        model = UiKitToolbarModel(
            title = title,
            navigationActionIcon = navigationActionIcon,
            leftActions = leftActions
        ),
        onNavClick = remember(onBackClick) {
            { _ -> onBackClick() }
        },
        onActionClick = remember(onAvatarClick) {
            { actionId: UiKitToolbarActionId ->
                // Only the avatar action opens the channel profile.
                if (actionId == ChannelAvatarActionId) {
                    onAvatarClick()
                }
            }
        }
    )
}
