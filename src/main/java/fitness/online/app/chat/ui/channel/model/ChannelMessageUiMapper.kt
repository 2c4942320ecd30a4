/*
 * Turns a paged stream of chat messages into channel list rows. Each message is first mapped on
 * its own into a post with parsed markdown text, at most one action button and a normalised media
 * block. A second pass over each pair of adjacent rows then adds a date header wherever the day
 * changes or the list ends.
 */
package fitness.online.app.chat.ui.channel.model

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import androidx.paging.map
import fitness.online.app.chat.ui.messages.MarkdownActionButtonsParser
import fitness.online.app.core.commonUiModels.toTextUi
import fitness.online.app.core.domain.model.chat.ChatMessage
import fitness.online.app.core.extensions.toLocalDate
import fitness.online.app.util.UrlHelper
import fitness.online.app.util.markdown.MarkdownFormatter
import timber.log.Timber

class ChannelMessageUiMapper(
    private val markdownFormatter: MarkdownFormatter,
    private val markdownActionButtonsParser: MarkdownActionButtonsParser
) {

    fun mapPagingData(
        pagingData: PagingData<ChatMessage>
    ): PagingData<ChannelPostListItemUi> {
        // The map step sees one message at a time with no view of its neighbours, so day grouping
        // has to happen in the separator pass below.
        return pagingData
            .map { message ->
                val postText = message.bodyText?.takeIf { text -> text.isNotEmpty() }
                    ?.let { text -> markdownActionButtonsParser.parse(text) }

                // Blank parsed text gives no body, but the parsed buttons are still used, so a
                // post may carry a button and no text.
                val postTextUi = postText?.text
                    ?.takeIf(String::isNotBlank)
                    ?.let { text ->
                        ChannelPostBodyTextUi(
                            text = text,
                            textSpanned = markdownFormatter.toMarkdown(text)
                        )
                    }

                // When the text defines several buttons, only the last one is shown.
                val actionButton = postText?.buttons
                    ?.lastOrNull()
                    ?.let { button ->
                        ChannelPostActionButtonUi(
                            title = button.title.toTextUi(),
                            url = button.url
                        )
                    }

                val mediaUi = message.mediaAssets.mapNotNull { asset ->
                    val url = asset.url ?: return@mapNotNull null
                    // Assets without a positive width or height are skipped, which also keeps the
                    // ratio division below from dividing by zero.
                    val width = asset.width?.takeIf { value -> value > 0 } ?: return@mapNotNull null
                    val height = asset.height?.takeIf { value -> value > 0 } ?: return@mapNotNull null
                    val rawRatio = height.toFloat() / width.toFloat()
                    // The ratio is clamped to 0.5625..1.25. For example, 1920 wide by 1080 high
                    // gives exactly 0.5625, 1080 by 1920 (1.78) is shown at 1.25, and 1000 by 300
                    // (0.3) is shown at 0.5625.
                    val ratio = rawRatio.coerceIn(9f / 16f, 5f / 4f)
                    if (asset.isVideo) {
                        // Videos get a preview derived from the video URL, while images use their
                        // own URL as the preview.
                        val previewUrl = UrlHelper.getPreviewFromVideoUrl(url)
                        ChannelPostMediaUi.Video(
                            id = asset.id,
                            previewUrl = previewUrl,
                            heightToWidthRatio = ratio,
                            videoUrl = url
                        )
                    } else {
                        ChannelPostMediaUi.Image(
                            id = asset.id,
                            previewUrl = url,
                            heightToWidthRatio = ratio
                        )
                    }
                }
                // The first valid asset decides the layout. A leading video makes a single-video
                // post and drops every asset after it. A leading image makes a gallery of every
                // image in the list and drops videos wherever they sit. No valid assets means no
                // media.
                val media: ChannelPostMediaContentUi? = when (val first = mediaUi.firstOrNull()) {
                    is ChannelPostMediaUi.Video -> {
                        if (mediaUi.size > 1) {
                            // This is only logged, so the post still renders with its first video.
                            Timber.w("Channel video post with ${mediaUi.size - 1} extra media asset(s), extras are dropped")
                        }
                        ChannelPostMediaContentUi.SingleVideo(first)
                    }
                    is ChannelPostMediaUi.Image -> {
                        val images = mediaUi.filterIsInstance<ChannelPostMediaUi.Image>()
                        if (images.size < mediaUi.size) {
                            Timber.w("Channel gallery post with ${mediaUi.size - images.size} video(s), videos are dropped")
                        }
                        ChannelPostMediaContentUi.ImageGallery(images)
                    }
                    null -> null
                }

                ChannelPostListItemUi.Post(
                    post = ChannelPostUi(
                        chatMessage = message,
                        bodyTextUi = postTextUi,
                        actionButton = actionButton,
                        mediaContent = media
                    )
                )
            }
            .insertSeparators(terminalSeparatorType = TerminalSeparatorType.FULLY_COMPLETE) { before, after ->
                val currentPost = (before as? ChannelPostListItemUi.Post)?.post ?: return@insertSeparators null
                // No separator is made unless the earlier row is a post. A null after marks the
                // list end, and with FULLY_COMPLETE that final header appears only once paging has
                // reached both ends.
                val nextPost = (after as? ChannelPostListItemUi.Post)?.post

                val currentDate = currentPost.chatMessage.createTime.toLocalDate()
                val nextDate = nextPost?.chatMessage?.createTime?.toLocalDate()

                // The header goes after the last post of each day in list order and carries that
                // post's time. For example, posts from day A, A, then B get a header after the
                // second A post and another after B.
                if (nextPost == null || currentDate != nextDate) {
                    ChannelPostListItemUi.DateHeader(createdAt = currentPost.chatMessage.createTime)
                } else {
                    null
                }
            }
    }
}
