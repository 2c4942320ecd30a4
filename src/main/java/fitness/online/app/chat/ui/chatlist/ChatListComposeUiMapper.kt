/*
 * Builds the chat list screen's UI models from chats paired with their latest message. It produces
 * a strip of quick-navigation circles for system users and one row per chat, sorted by recency.
 * Both mappers take system user ids from SystemUsersRegistry and need appContextHolder to supply a
 * context for thumbnail sizes and message text.
 */
package fitness.online.app.chat.ui.chatlist

import fitness.online.app.R
import fitness.online.app.chat.service.util.MessageUtils
import fitness.online.app.chat.ui.chatlist.model.ChatRowUi
import fitness.online.app.chat.ui.chatlist.model.QuickNavCircleUi
import fitness.online.app.core.commonUiModels.ImageUi
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.core.commonUiModels.toTextUi
import fitness.online.app.core.domain.model.chat.ChatMessageStatus
import fitness.online.app.core.domain.model.chat.ChatWithLatestMessage
import fitness.online.app.core.domain.model.user.UserType
import fitness.online.app.data.repository.users.SystemUsersRegistry
import fitness.online.app.uiKit.utils.extensions.formatter.AppNumberFormatter
import fitness.online.app.util.AppContextHolder
import fitness.online.app.util.DateUtils
import fitness.online.app.util.UrlHelper
import fitness.online.app.util.markdown.MarkdownFormatter
import fitness.online.app.util.media.glide.ImageThumbnailFactory
import fitness.online.app.util.user.UserNameFormatter
import java.util.Date

class ChatListComposeUiMapper(
    private val appContextHolder: AppContextHolder,
    private val markdownFormatter: MarkdownFormatter,
    private val userNameFormatter: UserNameFormatter,
    private val systemUsersRegistry: SystemUsersRegistry,
    private val appNumberFormatter: AppNumberFormatter
) {

    fun mapToQuickNavCircles(chats: List<ChatWithLatestMessage>): List<QuickNavCircleUi> {
        // Keyed by the other participant's user id. If two chats share a user id, the later one
        // wins, so each system user yields at most one circle.
        val allChats = chats.associateBy { it.chat.userId }

        return buildList {
            // Adds a circle only when the id is non-null and the list holds a chat with that user.
            // A given imageRes replaces the avatar URL with a bundled drawable.
            fun add(id: Long?, titleRes: Int, imageRes: Int? = null) {
                if (id != null) allChats[id]?.let {
                    val avatarUrl = it.user.profile.avatarUrl

                    this@buildList.add(
                        QuickNavCircleUi(
                            id = id,
                            avatar = if (imageRes != null) ImageUi.Res(imageRes) else ImageUi.Url(
                                avatarUrl?.let { UrlHelper.getThumbnailUrl(avatarUrl, ImageThumbnailFactory.getBigDensityThumbnail(appContextHolder.requireContext())) }
                            ),
                            title = TextUi.Res(titleRes),
                            showUnreadDot = it.unreadCount > 0
                        )
                    )
                }
            }

            // The call order fixes the circle order: assistant, support contact, notifications,
            // then news channel. Users without a chat are skipped.
            add(systemUsersRegistry.provideAssistantId(), R.string.profile_support_bot)
            add(systemUsersRegistry.provideSupportContactId(), R.string.chat_quick_nav_support_title)
            add(
                systemUsersRegistry.provideNotificationsId(),
                R.string.chat_quick_nav_notifications_title,
                R.drawable.ic_user_avatar_notifications,
            )
            add(
                systemUsersRegistry.provideNewsChannelId(),
                R.string.user_news_channel_name,
                R.drawable.ic_user_avatar_news_channel,
            )
        }
    }

    /**
     * Newest latest message comes first, and ties fall back to the higher chatId. Kotlin
     * comparators treat null as smallest, so chats with no message sink to the end. Example: times
     * 10:00, 09:00 and null with chatIds 1, 2, 3 sort as 1, 2, 3.
     */
    fun mapToChatRows(chats: List<ChatWithLatestMessage>) = chats.sortedWith(
        compareByDescending<ChatWithLatestMessage> { it.latestMessage?.createTime }
            .thenByDescending { it.chat.chatId }
    ).map {
        val latestMessage = it.latestMessage
        // Without a latest message both the preview and the time below are empty strings.
        val messageString = latestMessage?.let { message ->
            MessageUtils.getStringRepresentation(appContextHolder.requireContext(), message)
        } ?: ""

        val time = latestMessage?.let { msg ->
            val time = msg.createTime.toEpochMilli()
            val date = Date(time)

            // A message from today's date shows its clock time; one from any other day shows its
            // date.
            if (DateUtils.isSameDay(date, Date())) {
                DateUtils.formatTime(date)
            } else {
                DateUtils.formatDate(date)
            }
        } ?: ""

        // The error flag is set only when the latest message failed to send. Markdown is stripped
        // from the preview. Zero unread gives a null label, and 1500 unread is shown as 999.
        ChatRowUi(
            chatId = it.chat.chatId,
            userId = it.chat.userId,
            avatar = when (it.user.type) {
                // Both channel types use bundled avatars. Every other user gets a thumbnail URL,
                // which is null when the profile has no avatar.
                UserType.NEWS_CHANNEL -> ImageUi.Res(R.drawable.ic_user_avatar_news_channel)
                UserType.NOTIFICATIONS_CHANNEL -> ImageUi.Res(R.drawable.ic_user_avatar_notifications)
                else -> ImageUi.Url(it.user.profile.avatarUrl?.let { UrlHelper.getThumbnailUrl(it, ImageThumbnailFactory.getBigDensityThumbnail(appContextHolder.requireContext())) })
            },
            name = userNameFormatter.format(it.user).toTextUi(),
            typeIconRes = when (it.user.type) {
                UserType.NEWS_CHANNEL -> null
                UserType.NOTIFICATIONS_CHANNEL,
                UserType.CLIENT,
                UserType.ADMIN -> null
                // Only trainers and the support bot get a type icon. Because this `when` is an
                // expression listing every UserType, a new type will not compile until it is
                // handled here.
                UserType.TRAINER -> R.drawable.ic_menu_staff
                UserType.SUPPORT_BOT -> R.drawable.ic_menu_ai_bot
            },
            isSystemUser = systemUsersRegistry.isSystemUser(it.chat.userId),
            message = markdownFormatter.toPlainText(messageString).toString().toTextUi(),
            isMessageError = latestMessage?.status == ChatMessageStatus.SEND_ERROR,
            time = time.toTextUi(),
            // Unread counter is capped at 999
            unreadCountLabel = it.unreadCount.takeIf { it > 0 }?.let { appNumberFormatter.formatInteger(it.coerceAtMost(999).toInt()) }?.toTextUi()
        )
    }
}
