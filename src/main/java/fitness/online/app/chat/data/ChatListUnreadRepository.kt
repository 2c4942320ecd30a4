package fitness.online.app.chat.data

import fitness.online.app.database.api.ChatUnreadLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Unread counts of the chat list: the baseline from the last server inbox state plus the incoming
 * messages stored after it (the tail).
 */
class ChatListUnreadRepository(
    private val chatUnreadLocalDataSource: ChatUnreadLocalDataSource,
) {

    /**
     * Emits a map from chat id to its unread count. A chat counted by both baseline passes takes
     * the range-pass value.
     */
    fun observeUnreadMessagesCountByChat(): Flow<Map<Long, Long>> {
        return combine(
            chatUnreadLocalDataSource.observeBaselineUnreadCountFastPassByChat(),
            chatUnreadLocalDataSource.observeBaselineUnreadCountRangePassByChat(),
            chatUnreadLocalDataSource.observeTailUnreadCountByChat(),
        ) { fastPass, rangePass, tail ->
            val baseline = fastPass + rangePass
            (baseline.keys + tail.keys).associateWith { chatId ->
                (baseline[chatId] ?: 0L) + (tail[chatId] ?: 0L)
            }
        }
    }
}
