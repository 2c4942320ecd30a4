/*
 * Shows a chat message notification at most once per message id, and clears a chat's notifications
 * whenever that chat becomes the active one. The init collector runs for as long as appScope
 * lives. notifyOfMessage works under a mutex: it reads the persisted set of already-notified ids,
 * then either plays the in-chat cue or posts a system notification, and finally records the id in
 * a capped set that survives between sessions.
 */
package fitness.online.app.chat.data

import android.content.Context
import fitness.online.app.chat.service.util.MessageUtils
import fitness.online.app.core.domain.model.chat.ChatMessage
import fitness.online.app.data.local.SettingsStorage
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.launchInTracking
import fitness.online.app.util.notifications.NotificationsHelper
import fitness.online.app.util.storage.PersistentBetweenSessionsStorage
import fitness.online.app.util.storage.stringSetPref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class ChatMessagesNotificationManager(
    private val context: Context,
    private val usersRepository: UsersRepository,
    private val activeChatLocalDataSource: ActiveChatLocalDataSource,
    private val settingsStorage: SettingsStorage,
    private val persistentStorage: PersistentBetweenSessionsStorage,
    appScope: AppIoScope
) {

    /**
     * Serializes the read, check and write of the notified-id set, so two concurrent calls for the
     * same message cannot both pass the duplicate check and both notify.
     */
    private val mutex = Mutex()

    init {
        // Null active ids are filtered out, so leaving a chat clears nothing; only switching into
        // a chat removes that chat's notifications.
        activeChatLocalDataSource
            .observeActiveChatId()
            .filterNotNull()
            .onEach { chatId ->
                NotificationsHelper.clearChatNotifications(context, chatId)
            }
            .launchInTracking(appScope)
    }

    suspend fun notifyOfMessage(message: ChatMessage) {
        mutex.withLock {
            val previouslyNotified =
                persistentStorage.getValueOrDefault(notifiedMessageIdsKey, emptySet())

            // Skip messages we've already processed
            if (previouslyNotified.contains(message.id)) {
                return
            }

            // When the message belongs to the chat that is open, only the in-chat cue is used and
            // no system notification is posted.
            val isInActiveChat = activeChatLocalDataSource.activeChatId == message.chatId
            if (isInActiveChat) {
                MessageUtils.notifyIncomingMessageInChat(context)
            } else {
                // Any failure of the user lookup becomes a null opponent, and the notification is
                // still shown with that null.
                val opponent =
                    runCatching {
                        usersRepository.getUserCore(
                            message.userIdFrom,
                            FetchStrategy.IF_NULL_FETCH_FROM_REMOTE
                        )
                    }.getOrNull()
                NotificationsHelper.showMessageNotification(context, message, opponent, settingsStorage)
            }

            // Track this message id
            markMessageAsNotified(previouslyNotified, message.id)
        }
    }

    private suspend fun markMessageAsNotified(notifiedIds: Set<String>, messageId: String) {
        withContext(Dispatchers.IO) {
            // The copy keeps iteration order with the new id appended last, so the loop trims from
            // the front. For example, 30 stored ids plus one new id gives 31, and one front entry
            // is dropped.
            val updatedIds = LinkedHashSet(notifiedIds)
            updatedIds.add(messageId)
            // Keep only the most recent ids, dropping the oldest first
            while (updatedIds.size > 30) {
                updatedIds.remove(updatedIds.first())
            }
            persistentStorage.setValue(notifiedMessageIdsKey, updatedIds)
        }
    }

    companion object {
        /**
         * The persisted string-set preference holding the ids that have already been notified,
         * shared across all calls.
         */
        private val notifiedMessageIdsKey = stringSetPref("chat_notified_message_ids")
    }
}
