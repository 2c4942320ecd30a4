/*
 * Turns domain chat messages into adapter items for the message list, and adds a quick-prompt
 * header to a paged list. mapMessageToUi is called once per message. It builds one ChatMessageUi
 * from the time, status, colors, markdown body and first media asset, then wraps it in an incoming
 * or outgoing delegate item chosen by message type. Bubble and media sizes come from the device
 * screen width minus a chat inset read through ResourcesFacade. Messages of UNKNOWN type are
 * rejected with an IllegalStateException rather than mapped.
 */
package fitness.online.app.chat.ui.messages

import android.content.res.Resources
import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import fitness.online.app.R
import fitness.online.app.chat.ui.messages.delegate.ChatMessageAppearanceUi
import fitness.online.app.chat.ui.messages.delegate.ChatMessageBodyTextUi
import fitness.online.app.chat.ui.messages.delegate.ChatMessageDelegateItem
import fitness.online.app.chat.ui.messages.delegate.ChatMessageMediaUi
import fitness.online.app.chat.ui.messages.delegate.ChatMessageStatusUi
import fitness.online.app.chat.ui.messages.delegate.ChatMessageTimeUi
import fitness.online.app.chat.ui.messages.delegate.ChatMessageUi
import fitness.online.app.chat.ui.messages.delegate.ChatQuickPromptsDelegateItem
import fitness.online.app.core.domain.model.chat.ChatMessage
import fitness.online.app.core.domain.model.chat.ChatMessageStatus
import fitness.online.app.core.domain.model.chat.ChatMessageType
import fitness.online.app.core.domain.model.chat.ChatSupportQuickPrompt
import fitness.online.app.core.domain.model.chat.QuickPromptType
import fitness.online.app.util.DateUtils
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.UrlHelper
import fitness.online.app.util.file.FileHelper
import fitness.online.app.util.markdown.MarkdownFormatter
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import java.time.Instant
import java.util.Date

class ChatMessageUiMapper(
    private val resources: ResourcesFacade,
    private val markdownFormatter: MarkdownFormatter,
    private val markdownActionButtonsParser: MarkdownActionButtonsParser,
) {
    /**
     * Adds exactly one header item to the paged data, even when the prompt list is empty; in that
     * case the item carries an empty prompt list and null support and another-question entries.
     */
    fun insertQuickPrompts(
        pagingData: PagingData<AdapterDelegateItem>,
        chatSupportQuickPrompts: List<ChatSupportQuickPrompt>,
    ): PagingData<AdapterDelegateItem> {
        // TEXT prompts keep their order and any duplicates, while only the first SUPPORT prompt
        // and the first ANOTHER_QUESTION prompt are used; later prompts of those two types are
        // dropped.
        val textQuickPrompts = chatSupportQuickPrompts.filter { it.type == QuickPromptType.TEXT }
        val supportQuickPrompt = chatSupportQuickPrompts
            .firstOrNull { it.type == QuickPromptType.SUPPORT }
        val anotherQuestionQuickPrompt = chatSupportQuickPrompts
            .firstOrNull { it.type == QuickPromptType.ANOTHER_QUESTION }
        return pagingData.insertHeaderItem(
            item = ChatQuickPromptsDelegateItem(
                prompts = textQuickPrompts,
                support = supportQuickPrompt,
                anotherQuestion = anotherQuestionQuickPrompt,
            )
        )
    }

    /**
     * Fails fast for UNKNOWN type with a message naming both IDs, so every later when over the
     * type can only reach INCOMING or OUTGOING.
     */
    fun mapMessageToUi(chatMessage: ChatMessage): AdapterDelegateItem {
        check(chatMessage.type != ChatMessageType.UNKNOWN) {
            "Message type is unknown for ID=${chatMessage.id}, EXT_ID=${chatMessage.externalId}"
        }

        val messageUi = ChatMessageUi(
            chatMessage = chatMessage,
            timeUi = ChatMessageTimeUi(
                createTime = chatMessage.createTime,
                createTimeFormatted = getFormattedTime(chatMessage.createTime),
            ),
            messageStatus = when (chatMessage.type) {
                // Incoming messages never show progress, a status icon or retry, whatever their
                // status.
                ChatMessageType.INCOMING -> ChatMessageStatusUi(
                    showProgressBar = false,
                    statusIconResId = null,
                    showRetry = false,
                )
                ChatMessageType.OUTGOING -> {
                    // SENDING shows progress and no icon, SENT and DELIVERED share the delivered
                    // icon, READ gets the read icon, and SEND_ERROR shows retry with no icon; any
                    // other status shows nothing.
                    ChatMessageStatusUi(
                        showProgressBar = chatMessage.status == ChatMessageStatus.SENDING,
                        statusIconResId = when (chatMessage.status) {
                            ChatMessageStatus.SENT,
                            ChatMessageStatus.DELIVERED,
                            -> R.drawable.ic_message_delivered
                            ChatMessageStatus.READ -> R.drawable.ic_message_read
                            else -> null
                        },
                        showRetry = chatMessage.status == ChatMessageStatus.SEND_ERROR,
                    )
                }
                // Cannot be reached after the check above; it is here because a when used as an
                // expression must cover every enum value.
                ChatMessageType.UNKNOWN -> error("${chatMessage.type} message type is unsupported.")
            },
            appearanceUi = when (chatMessage.type) {
                ChatMessageType.INCOMING -> ChatMessageAppearanceUi(
                    bubbleColorResId = R.color.incomingMessageBg,
                    mediaBorderColorResId = R.color.iconPlaceholderImage,
                    linkColorResId = R.color.bgPrimaryBrandJava,
                    contentMaxWidthPx = bubbleMaxWidth,
                )
                ChatMessageType.OUTGOING -> {
                    // A failed send turns both the bubble and the media border red; otherwise
                    // outgoing bubbles are green with the placeholder border.
                    val isSendError = chatMessage.status == ChatMessageStatus.SEND_ERROR
                    ChatMessageAppearanceUi(
                        bubbleColorResId = if (isSendError) R.color.red else R.color.green,
                        mediaBorderColorResId = if (isSendError) {
                            R.color.red
                        } else {
                            R.color.iconPlaceholderImage
                        },
                        linkColorResId = R.color.textPrimaryPermanentLight,
                        contentMaxWidthPx = bubbleMaxWidth,
                    )
                }
                ChatMessageType.UNKNOWN -> error("${chatMessage.type} message type is unsupported.")
            },
            bodyTextUi = chatMessage.bodyText
                ?.takeIf { it.isNotEmpty() }
                ?.let { markdownText ->
                    val parseResult = markdownActionButtonsParser.parse(markdownText)
                    // A null or empty body gives no text part; otherwise the parse result supplies
                    // both the buttons and the text, and that text is kept raw and also as
                    // formatted markdown spans.
                    ChatMessageBodyTextUi(
                        text = parseResult.text,
                        textSpanned = markdownFormatter.toMarkdown(parseResult.text),
                        actionButtons = parseResult.buttons,
                    )
                },
            mediaUi = chatMessage.mediaAssets
                .firstOrNull()
                ?.let { mediaAsset ->
                    val width = mediaAsset.width ?: return@let null
                    // Only the first asset is shown; a missing width, height or URL drops the
                    // whole media part rather than showing a partial preview.
                    val height = mediaAsset.height ?: return@let null
                    val assetUrl = mediaAsset.url ?: return@let null
                    val isVideo = mediaAsset.isVideo
                    val isAssetAvailable = mediaAsset.isAvailable()
                    val isSendError = chatMessage.status == ChatMessageStatus.SEND_ERROR
                    // Available assets go through FileHelper.getUriString, and others keep the raw
                    // URL; for videos the result is then replaced by a preview URL from UrlHelper.
                    var assetUri = if (isAssetAvailable) FileHelper.getUriString(assetUrl) else assetUrl
                    if (isVideo) {
                        assetUri = UrlHelper.getVideoPreviewUrl(assetUri)
                    }
                    // The overlay appears only for available assets whose message did not fail to
                    // send; the video overlay also requires the asset to be a video.
                    val showPlayIcon = isAssetAvailable && !isSendError
                    // Width is always the full bubble width and height follows the clamped ratio:
                    // with a 1000 px bubble, a 400x800 asset gives ratio 2.0, clamped to 1.25, so
                    // 1250 px.
                    ChatMessageMediaUi(
                        mediaAssetId = mediaAsset.id,
                        displayWidthPx = bubbleMaxWidth,
                        displayHeightPx = (bubbleMaxWidth * getMediaProportion(width, height)).toInt(),
                        imageMediaUrl = assetUri,
                        showUploadProgress = chatMessage.status == ChatMessageStatus.SENDING,
                        overlayColorResId = if (showPlayIcon) {
                            R.color.whiteAlpha
                        } else {
                            null
                        },
                        showVideoOverlay = isVideo && showPlayIcon,
                    )
                },
        )
        // The same ChatMessageUi is wrapped in a type-specific item so the adapter can choose the
        // incoming or outgoing layout.
        return when (chatMessage.type) {
            ChatMessageType.INCOMING -> {
                ChatMessageDelegateItem.IncomingChatMessageDelegateItem(messageUi)
            }
            ChatMessageType.OUTGOING -> {
                ChatMessageDelegateItem.OutgoingChatMessageDelegateItem(messageUi)
            }
            ChatMessageType.UNKNOWN -> error("${chatMessage.type} message type is unsupported.")
        }
    }

    /**
     * Returns height over width clamped to MIN..MAX; a zero width returns DEFAULT and so avoids a
     * division by zero. A 1000x300 asset gives 0.3, raised to 0.5625, and a zero height also ends
     * at MIN.
     */
    private fun getMediaProportion(width: Int, height: Int): Float {
        return if (width == 0) {
            MediaProportion.DEFAULT
        } else {
            (height.toFloat() / width)
                .coerceIn(
                    minimumValue = MediaProportion.MIN,
                    maximumValue = MediaProportion.MAX,
                )
        }
    }

    private fun getFormattedTime(dateTime: Instant): String {
        // Converts the Instant to a java.util.Date through epoch milliseconds, the type that
        // DateUtils.formatChatTimeOnly takes.
        return DateUtils.formatChatTimeOnly(Date(dateTime.toEpochMilli()))
    }

    // Screen width minus the horizontal space reserved around a message bubble
    private val bubbleMaxWidth: Int
        get() = (Resources.getSystem().displayMetrics.widthPixels - resources.getChatMessageHorizontalInset()).toInt()

    /**
     * MIN equals DEFAULT, so a zero-width asset is drawn at the same height as the flattest
     * allowed asset.
     */
    private object MediaProportion {
        const val DEFAULT = 0.5625f
        const val MIN = DEFAULT
        const val MAX = 1.25f
    }
}

/** The horizontal space kept free beside a message bubble (the other side's margin and the row's padding). */
private fun ResourcesFacade.getChatMessageHorizontalInset(): Int =
    getDimensionPixelSize(R.dimen.chat_message_horizontal_inset)
