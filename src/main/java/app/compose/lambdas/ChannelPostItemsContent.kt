/*
 * Renders one row of a paged channel post list inside a lazy list item scope. For each index it
 * reads the paged item and draws one of three things: a date header, a placeholder standing in for
 * the header at `dateHeaderIndex`, or an animated post section. The post section receives the
 * post's stored position, a remembered position callback and whether it owns the active video
 * playback. The constructor captures the list, the positions map and the playback controller once,
 * and `invoke` then runs per index.
 */
package app.compose.lambdas

import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.action.lambdas.DispatchFunction
import fitness.online.app.chat.ui.channel.model.ChannelPostListItemUi
import fitness.online.app.chat.ui.channel.model.ChannelPostUi
import fitness.online.app.chat.ui.channel.sections.ChannelPostDateHeaderPlaceholder
import fitness.online.app.chat.ui.channel.sections.ChannelPostDateHeaderSection
import fitness.online.app.chat.ui.channel.sections.ChannelPostItemSection
import fitness.online.app.chat.ui.channel.video.ChannelVideoPlaybackController
import fitness.online.app.core.extensions.orZero

@Suppress(
    "UNCHECKED_CAST",
    "LambdaInMethod",
    "NestedLambdaShadowedImplicitParameter",
    "KotlinRedundantDiagnosticSuppress",
)
class ChannelPostItemsContent(
    val items: LazyPagingItems<ChannelPostListItemUi>,
    val dateHeaderIndex: Int?,
    val onPostClick: (ChannelPostUi) -> Unit,
    val postPositions: Map<String, Int>,
    val playbackController: ChannelVideoPlaybackController,
) {

    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) = with(scope) {
        when (val item = items[index]) {
            is ChannelPostListItemUi.DateHeader -> {
                // A null `dateHeaderIndex` makes every header draw normally. Otherwise only the
                // matching row swaps to the placeholder. For example, with `dateHeaderIndex` = 3,
                // row 3 draws the placeholder and row 7 draws the real header.
                if (dateHeaderIndex == null || index != dateHeaderIndex) {
                    ChannelPostDateHeaderSection(createdAt = item.createdAt)
                } else {
                    ChannelPostDateHeaderPlaceholder()
                }
            }

            is ChannelPostListItemUi.Post -> {
                // The message id is the shared key for three things: the position lookup, the
                // remembered callback and the active-playback check.
                val messageId = item.post.chatMessage.id
                // `itemIndex` falls back to 0 when the id has no entry in `postPositions`. The
                // callback is remembered against both the map and the id, so it is rebuilt only
                // when one of them changes.
                ChannelPostItemSection(
                    modifier = Modifier.animateItem(
                        fadeInSpec = tween(
                            durationMillis = 300,
                        ),
                    ),
                    postUi = item.post,
                    onPostClick = onPostClick,
                    itemIndex = postPositions[messageId].orZero(),
                    onPositionChanged = remember(postPositions, messageId) {
                        DispatchFunction(
                            messageId = messageId,
                            positions = postPositions,
                        )
                    },
                    hasActivePlayback = playbackController.activeMessageId == messageId,
                    playbackController = playbackController,
                )
            }

            // A paged item that has not loaded yet comes back as null, and nothing is drawn for
            // that row.
            null -> Unit
        }
    }
}
