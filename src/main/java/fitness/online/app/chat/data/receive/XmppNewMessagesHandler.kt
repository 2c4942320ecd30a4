/*
 * Receives incoming chat messages from two sources, the live Smack connection and push
 * notifications, and turns each into a notified chat message with an inbox state. Calling onInit
 * starts collecting both flows in the chat IO scope, and a failure on one element is logged
 * without ending its collection. Both paths find or create a chat for the sender, request presence
 * subscription if needed and map to a domain message. Duplicates are detected only by whether the
 * local store already holds the message id. Only the Smack path saves the message itself; the push
 * path notifies and then fetches recent messages for the chat.
 */
package fitness.online.app.chat.data.receive

import fitness.online.app.chat.data.ChatLastMessagesFetchRepository
import fitness.online.app.chat.data.ChatMessagesNotificationManager
import fitness.online.app.chat.data.ChatUserConnectionStatusObserver
import fitness.online.app.chat.data.model.NewIncomingPushChatMessage
import fitness.online.app.chat.data.model.NewIncomingSmackMessage
import fitness.online.app.chat.data.model.mapper.SmackMessageMapper
import fitness.online.app.chat.data.model.mapper.XmppMessageApiMapper
import fitness.online.app.chat.data.model.mapper.XmppMessageMapper
import fitness.online.app.chat.data.presence.ChatPresenceSubscriptionRepository
import fitness.online.app.chat.domain.model.XmppMessage
import fitness.online.app.chat.domain.repository.ChatInboxRepository
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.database.api.ChatLocalDataSource
import fitness.online.app.database.api.ChatMessagesLocalDataSource
import fitness.online.app.database.api.ChatMessagesSaveLocalDataSource
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.launchInTracking

import java.time.Instant

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onEach

import timber.log.Timber

class XmppNewMessagesHandler(
    private val chatScope: AppIoScope,
    private val newChatMessagesObserver: NewChatMessagesObserver,
    private val userConnectionStatusObserver: ChatUserConnectionStatusObserver,
    private val smackMessageMapper: SmackMessageMapper,
    private val xmppMessageApiMapper: XmppMessageApiMapper,
    private val xmppMessageMapper: XmppMessageMapper,
    private val chatLocalDataSource: ChatLocalDataSource,
    private val chatMessagesLocalDataSource: ChatMessagesLocalDataSource,
    private val chatMessagesSaveLocalDataSource: ChatMessagesSaveLocalDataSource,
    private val chatMessagesNotificationManager: ChatMessagesNotificationManager,
    private val chatLastMessagesFetchRepository: ChatLastMessagesFetchRepository,
    private val chatInboxRepository: ChatInboxRepository,
    private val chatPresenceSubscriptionRepository: ChatPresenceSubscriptionRepository,
) {

    /**
     * If the mapper returns null, this throws, and the collector in onInit logs it. When
     * connected, it waits three seconds and checks the store again, so the Smack path can save the
     * same message first. The push is handled only if the message is still absent.
     */
    private suspend fun handleNewPushMessage(incomingMessageDto: NewIncomingPushChatMessage) {
        val incomingMessage = xmppMessageApiMapper.fromXmppMessageDtoJson(
            xmppMessageStr = incomingMessageDto.pushMessage,
            externalMessageId = incomingMessageDto.messageId,
            createTimeAt = incomingMessageDto.createdAt,
        ) ?: throw IllegalArgumentException("Error to parse push message body")

        Timber.d("New Push message received. Id=${incomingMessage.messageId}, From=${incomingMessage.userFrom.userId}")

        if (isMessageHandled(incomingMessage)) {
            Timber.d("Push message with id = ${incomingMessage.messageId}, already handled.")
            return
        }

        // Смак уже мог взять это сообщение на себя и обработать
        val isConnected = userConnectionStatusObserver.connectionStatus.value
        if (!isConnected) {
            // если никогда не были подключены, обрабатываем PUSH
            // если ранее прервали сеанс, обрабатываем PUSH
            handlePushMessage(incomingMessage)
            return
        }

        // For example, if Smack saves the message within these 3000 ms, the check below returns
        // early and no second notification is shown. Collection inside onEach is sequential, so
        // later push messages wait behind this delay.
        delay(3000)

        if (isMessageHandled(incomingMessage)) {
            return // уже обработано
        }

        handlePushMessage(incomingMessage)
    }

    /**
     * Unlike the Smack path, this never saves the message directly. Local storage depends on the
     * fetch at the end.
     */
    private suspend fun handlePushMessage(incomingMessage: XmppMessage) {
        Timber.d("Start to handle push message. Id=${incomingMessage.messageId}, From=${incomingMessage.userFrom.userId}")

        val xmppJid = incomingMessage.userFrom.userId

        // A chat in a waiting-to-sync state is created if none exists, so a message from a new
        // sender still gets a chatId.
        val chatId = chatLocalDataSource.getOrCreateWaitingToSyncChatByUserId(xmppJid)
            .chatId

        chatPresenceSubscriptionRepository.sendSubscriptionRequestIfNeeded(xmppJid)

        val chatMessage = xmppMessageMapper.toDomain(
            chatId = chatId,
            xmppMessage = incomingMessage,
        )

        val externalId = chatMessage.externalId

        // A missing external id stops handling with a warning, so there is no notification, inbox
        // state or fetch. The Smack path throws in the same case.
        if (externalId == null) {
            Timber.w(
                "Error to handle push message. " +
                        "External Id is absent. Id=${incomingMessage.messageId}, " +
                        "From=${incomingMessage.userFrom.userId}"
            )
            return
        }

        chatMessagesNotificationManager.notifyOfMessage(chatMessage)

        // A failure here is only logged, so the fetch below still runs.
        chatInboxRepository.createInboxStateForNewIncomingIfAbsent(
            companionUserId = xmppJid,
            lastMessageExternalId = externalId,
        ).onFailure {
            Timber.w(it, "Failed to create synthetic inbox state for push message ${chatMessage.id}")
        }

        // The fetch for this chat is called with the value 10.
        chatLastMessagesFetchRepository.fetchLatestMessages(
            chatId,
            10,
        )
    }

    /**
     * Only the local message store is checked, by messageId. A message that was notified but not
     * yet stored counts as unhandled.
     */
    private suspend fun isMessageHandled(message: XmppMessage): Boolean {
        return chatMessagesLocalDataSource.getMessageById(message.messageId) != null
    }

    /**
     * Each call launches two new collections in chatScope. Calling it again would process every
     * message twice.
     */
    fun onInit() {
        newChatMessagesObserver.observeNewSmackMessages()
            .onEach { smackMessage ->
                try {
                    // Any Throwable is caught and logged, so one message that fails to map or save
                    // does not end the Smack collection.
                    handleNewSmackMessage(smackMessage)
                } catch (e: Throwable) {
                    Timber.e(e, "Handle new smack message error from: ${smackMessage.from}")
                }
            }.launchInTracking(
                appIoScope = chatScope,
            )

        // PUSH сообщения обрабатываем с задержкой
        // потому что такой же обмен происходит по смаку
        newChatMessagesObserver.observeNewPushMessages()
            .onEach { pushMessage ->
                coRunCatching {
                    handleNewPushMessage(pushMessage)
                }.onFailure {
                    Timber.e(it, "Error to handle PUSH message")
                    Timber.d(it, "Push message not handled = $pushMessage")
                }
            }
            .launchInTracking(appIoScope = chatScope)
    }

    /**
     * The message is mapped with the current time passed as its timestamp. It is saved before the
     * inbox and notification steps.
     */
    private suspend fun handleNewSmackMessage(smackMessage: NewIncomingSmackMessage) {
        val message =
            smackMessageMapper.mapSmackToXmppMessage(smackMessage.message, Instant.now())
                ?: throw IllegalArgumentException("New incoming message is not mapped. From: ${smackMessage.from}")

        if (isMessageHandled(message)) {
            Timber.d("New message received via Smack, but already fetched. Id=${message.messageId}")
            return
        }

        Timber.d("New message received. Id=${message.messageId}, From=${message.userFrom.userId}")


        val xmppJid = message.userFrom.userId

        val chatId = chatLocalDataSource.getOrCreateWaitingToSyncChatByUserId(xmppJid)
            .chatId

        chatPresenceSubscriptionRepository.sendSubscriptionRequestIfNeeded(xmppJid)

        val chatMessage = xmppMessageMapper.toDomain(
            chatId = chatId,
            xmppMessage = message,
        )

        // In this path a missing external id throws, which onInit logs, and nothing is saved or
        // notified.
        val externalId = chatMessage.externalId
            ?: error("No external message ID for message: ${chatMessage.id}")

        // Saving here lets a later push copy of the same message find it through isMessageHandled
        // and be dropped.
        chatMessagesSaveLocalDataSource.saveMessages(listOf(chatMessage))

        chatInboxRepository.createInboxStateForNewIncomingIfAbsent(
            companionUserId = xmppJid,
            lastMessageExternalId = externalId,
        ).onFailure {
            Timber.w(it, "Failed to create synthetic inbox state for Smack message ${chatMessage.id}")
        }

        chatMessagesNotificationManager.notifyOfMessage(chatMessage)
    }

    companion object
}
