/*
 * Loads and sends one-to-one chat messages over XMPP through Smack. Each public call first maps
 * the companion's user id to a bare JID. It then suspends until a connected session context is
 * available and gets its managers from providers for that context. History is read from the
 * message archive (MAM) and mapped into domain messages. Outgoing messages carry the domain
 * message serialized to JSON as their body, and the send call waits for server-side metadata
 * before returning an updated copy.
 */
package fitness.online.app.chat.data

import android.content.Context
import fitness.online.app.chat.data.connection.session.XmppConnectionContext
import fitness.online.app.chat.data.connection.session.XmppConnectionContextProvider
import fitness.online.app.chat.data.manager.ChatManagerProvider
import fitness.online.app.chat.data.manager.MamManagerProvider
import fitness.online.app.chat.data.manager.OutgoingMessageMetaProvider
import fitness.online.app.chat.data.model.mapper.JitUserMapper
import fitness.online.app.chat.data.model.mapper.SmackMessageMapper
import fitness.online.app.chat.data.model.mapper.XmppMessageApiMapper
import fitness.online.app.chat.domain.model.LoadMessagesStrategy
import fitness.online.app.chat.domain.model.XmppMessage
import fitness.online.app.util.locale.LocaleHelper
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.jivesoftware.smack.chat2.Chat
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.StanzaBuilder
import org.jivesoftware.smack.packet.id.StandardStanzaIdSource
import org.jivesoftware.smackx.chat_markers.element.ChatMarkersElements
import org.jivesoftware.smackx.forward.packet.Forwarded
import org.jivesoftware.smackx.mam.MamManager
import org.jxmpp.jid.EntityBareJid
import java.util.Locale

class XmppMessagesRemoteDataSourceImpl(
    private val context: Context,
    private val xmppConnectionContextProvider: XmppConnectionContextProvider,
    private val mamManagerProvider: MamManagerProvider,
    private val chatManagerProvider: ChatManagerProvider,
    private val outgoingMessageMetaProvider: OutgoingMessageMetaProvider,
    private val jitUserMapper: JitUserMapper,
    private val smackMessageMapper: SmackMessageMapper,
    private val xmppMessageApiMapper: XmppMessageApiMapper,
) : XmppMessagesRemoteDataSource {

    override suspend fun getMessages(
        companionUserId: Long,
        loadStrategy: LoadMessagesStrategy,
        pageSize: Int
    ): List<XmppMessage> {
        // Every public method follows the same order: resolve the JID, then suspend until the
        // connection context is ready.
        val companionJid = jitUserMapper.toJid(companionUserId)
        val connectionContext = xmppConnectionContextProvider.awaitConnectedContext()
        // A null result, for example when no archive query was produced, ends in an empty list
        // rather than an error.
        val list = fetchForwardedMessages(
            context = connectionContext,
            jid = companionJid,
            strategy = loadStrategy,
            pageSize = pageSize
        ) ?: return emptyList()
        // Forwarded items that the mapper cannot convert are dropped, so the result can hold fewer
        // than pageSize messages.
        return list.mapNotNull {
            smackMessageMapper.mapForwarderToXmppMessage(it)
        }
    }

    private suspend fun fetchForwardedMessages(
        context: XmppConnectionContext,
        jid: EntityBareJid,
        strategy: LoadMessagesStrategy,
        pageSize: Int
    ): List<Forwarded<Message>>? {
        val mamQuery = mamManagerProvider.withMamManager(context) { mamManager ->
            when (strategy) {
                // Both strategies ask for the newest page with no anchor, so they return the same
                // slice of history.
                LoadMessagesStrategy.FetchNewMessages, LoadMessagesStrategy.LatestMessages ->
                    mamManager.queryMostRecentPage(jid, pageSize)
                is LoadMessagesStrategy.LoadFromMessage -> {
                    val queryArgs = MamManager.MamQueryArgs.Builder()
                        .limitResultsToJid(jid)
                        .setResultPageSize(pageSize)
                    // The anchor is the archive id as text. With ascending order, anchor 500
                    // returns up to pageSize messages after 500. Otherwise it returns up to
                    // pageSize messages before 500.
                    strategy.externalMessageId.toString().also {
                        if (strategy.orderByAscending) queryArgs.afterUid(it)
                        else queryArgs.beforeUid(it)
                    }
                    mamManager.queryArchive(queryArgs.build())
                }
            }
        }
        // Null propagates when the query or its page is missing.
        return mamQuery?.page?.forwarded
    }

    override suspend fun sendDisplayedMarker(companionUserId: Long, displayedExternalId: Long) {
        val jid = jitUserMapper.toJid(companionUserId)
        val connectionContext = xmppConnectionContextProvider.awaitConnectedContext()
        val chat = chatManagerProvider
            .getChatManager(connectionContext)
            .chatWith(jid)
        // The marker is a normal-type message with a fresh stanza id and no body. Only the
        // extension below carries meaning.
        val message = StanzaBuilder
            .buildMessage(StandardStanzaIdSource.DEFAULT.newStanzaId)
            .ofType(Message.Type.normal)
            .build()
        // The displayed marker refers to the server-side message id as a string, not to a local
        // id.
        message.addExtension(ChatMarkersElements.DisplayedExtension(displayedExternalId.toString()))

        chat.send(message)
    }

    override suspend fun sendMessage(xmppMessage: XmppMessage, onAckReceived: suspend () -> Unit): XmppMessage {
        val jid = jitUserMapper.toJid(xmppMessage.userIdTo)
        val connectionContext = xmppConnectionContextProvider.awaitConnectedContext()

        val chatManager = chatManagerProvider.getChatManager(connectionContext)
        val chat: Chat = chatManager.chatWith(jid)

        val xmppMessageApiDtoJson = xmppMessageApiMapper.toXmppMessageDtoJson(xmppMessage)

        // The language tag is lowercased with Locale.US, so device-specific case rules cannot
        // change the letters.
        val message = StanzaBuilder.buildMessage(StandardStanzaIdSource.DEFAULT.newStanzaId)
            .setBody(xmppMessageApiDtoJson)
            .setLanguage(LocaleHelper.getLocale(context.resources).language.lowercase(Locale.US))
            .ofType(Message.Type.normal)
            .build()

        // coroutineScope ties the waiting task to this call. If send throws, the pending wait is
        // cancelled. If the wait fails, the whole call fails.
        val outgoingMessageMeta = coroutineScope {
            // Start waiting for the meta before sending, so the server's reply is not missed
            val outgoingMessageMetaDeferred = async {
                outgoingMessageMetaProvider
                    .getOutgoingMessageMeta(connectionContext, message.stanzaId, onAckReceived)
            }

            // The message is sent only after the wait has been started.
            chat.send(message)
            outgoingMessageMetaDeferred.await()
        }
        // The returned copy takes the server's id. It keeps the local creation time when the
        // server supplies none.
        return xmppMessage.copy(
            externalMessageId = outgoingMessageMeta.externalMessageId,
            createTimeAt = outgoingMessageMeta.createTimeAt ?: xmppMessage.createTimeAt
        )
    }

}
