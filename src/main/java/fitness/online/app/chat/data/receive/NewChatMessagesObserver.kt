/*
 * Buffers incoming chat messages from push notifications and from Smack in two separate unbounded
 * channels, exposing each as a flow. Callers without a coroutine can emit, because runBlocking
 * wraps send. A message sent before anyone collects waits in its channel until collection starts.
 */
package fitness.online.app.chat.data.receive

import fitness.online.app.chat.data.model.NewIncomingPushChatMessage
import fitness.online.app.chat.data.model.NewIncomingSmackMessage
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.runBlocking

class NewChatMessagesObserver {

    /**
     * Unlimited capacity means send never suspends, so the runBlocking emitters return without
     * waiting.
     */
    private val smackMessages: Channel<NewIncomingSmackMessage> = Channel(Channel.UNLIMITED)
    private val pushMessages: Channel<NewIncomingPushChatMessage> = Channel(Channel.UNLIMITED)

    fun emitNewPushMessage(newMessage: NewIncomingPushChatMessage) = runBlocking {
        pushMessages.send(newMessage)
    }

    fun emitNewSmackMessage(newMessage: NewIncomingSmackMessage) = runBlocking {
        smackMessages.send(newMessage)
    }

    /**
     * consumeAsFlow permits a single collection; a second collector of the same flow throws.
     */
    fun observeNewPushMessages(): Flow<NewIncomingPushChatMessage> =
        pushMessages.consumeAsFlow()

    fun observeNewSmackMessages(): Flow<NewIncomingSmackMessage> =
        smackMessages.consumeAsFlow()
}
