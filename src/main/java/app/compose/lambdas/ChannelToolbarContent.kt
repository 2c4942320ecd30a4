/*
 * Draws the channel toolbar title from an optional toolbar model and a flag, padded by the insets
 * the caller supplies.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import fitness.online.app.chat.ui.channel.ChannelToolbarUi
import fitness.online.app.chat.ui.common.components.ChatToolbarTitle
import fitness.online.app.uiKit.utils.extensions.getString

class ChannelToolbarContent(
    private val toolbarUi: ChannelToolbarUi?,
    private val showBackButton: Boolean
) {
    @Composable
    fun Content(paddingValues: PaddingValues) {
        // A null toolbarUi or a null title gives an empty string, and showBackButton is passed to
        // the hasChatConnection parameter.
        ChatToolbarTitle(
            text = toolbarUi?.title?.getString().orEmpty(),
            hasChatConnection = showBackButton,
            modifier = Modifier
                .padding(paddingValues),
        )
    }

}
