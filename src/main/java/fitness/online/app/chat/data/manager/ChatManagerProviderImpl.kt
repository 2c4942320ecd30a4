/*
 * Keeps one Smack ChatManager and two message listeners attached to the current XMPP TCP
 * connection. It hands that manager out only for a context on the same connection. install() moves
 * the listeners from the old connection to a new one under a lock. Received messages reach
 * NewChatMessagesObserver through the ChatManager listener, or through a fallback stanza listener
 * when they lack a main body but carry other bodies.
 */
package fitness.online.app.chat.data.manager

import fitness.online.app.chat.data.connection.XmppConnectionListenersInstaller
import fitness.online.app.chat.data.connection.session.XmppConnectionContextProvider
import fitness.online.app.chat.data.connection.session.XmppSessionProvider
import fitness.online.app.chat.data.connection.session.XmppSessionState
import fitness.online.app.chat.data.connection.session.XmppConnectionContext
import fitness.online.app.chat.data.model.NewIncomingSmackMessage
import fitness.online.app.chat.data.receive.NewChatMessagesObserver
import fitness.online.app.chat.domain.exception.XmppConnectionException
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.launchInTracking
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlin.jvm.Synchronized
import kotlin.jvm.Volatile
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.chat2.Chat
import org.jivesoftware.smack.chat2.ChatManager
import org.jivesoftware.smack.chat2.IncomingChatMessageListener
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jxmpp.jid.EntityBareJid
import timber.log.Timber

class ChatManagerProviderImpl(
	private val chatScope: AppIoScope,
	private val xmppSessionProvider: XmppSessionProvider,
	private val xmppConnectionContextProvider: XmppConnectionContextProvider,
	private val newChatMessagesObserver: NewChatMessagesObserver,
) : ChatManagerProvider,
	XmppConnectionListenersInstaller {

	/**
	 * Written only inside synchronized install(); volatile lets listener callbacks read it without
	 * taking the lock.
	 */
	@Volatile
	private var chatManager: ChatManager? = null

	@Volatile
	private var connection: XMPPTCPConnection? = null

	/**
	 * Kept as single instances so removeListeners() detaches exactly the objects that install()
	 * added.
	 */
	private val incomingChatMessageListener = IncomingChatMessageListenerImpl()

	private val allMessagesStanzaListener = AllMessagesStanzaListener()

	init {
		// Session states only lead to a log line here. Nothing is installed or removed on any
		// state, and listeners are removed only when the flow ends.
		xmppSessionProvider.observeState()
			.onEach { state ->
				when (state) {
					is XmppSessionState.Connected -> {
						val ctx = state.context
						// [WARN] Не переустанавливаем listener-ы на stale ctx.
						// Если контекст совпадает с тем, что уже активен — install() идемпотентен.
						if (connection !== ctx.connection) {
							Timber.w("Stale Connected context ignored (epoch=${ctx.connectionEpoch}), listeners stay on the installed connection")
						}
					}

					XmppSessionState.Disconnected,
					is XmppSessionState.Connecting -> Unit
				}
			}
			.onCompletion {
				removeListeners()
			}
			.launchInTracking(chatScope)
	}

	@Synchronized
	private fun removeListeners() {
		chatManager?.removeIncomingListener(incomingChatMessageListener)
		connection?.removeAsyncStanzaListener(allMessagesStanzaListener)
	}

	override suspend fun getChatManager(): ChatManager {
		// Suspends until a connected context is available, then applies the same staleness check
		// as the overload below.
		return getChatManager(xmppConnectionContextProvider.awaitConnectedContext())
	}

	@Synchronized
	override fun getChatManager(context: XmppConnectionContext): ChatManager {
		// This is a reference comparison, so a context for any other connection object fails even
		// when a manager is installed. An example is a context captured before a reconnect
		// replaced the connection.
		if (connection !== context.connection) {
			throw XmppConnectionException("Stale connection context (epoch=${context.connectionEpoch})")
		}
		return chatManager ?: throw IllegalArgumentException("No instance of Chat Manager.")
	}

	@Synchronized
	override fun install(connection: XMPPTCPConnection) {
		// Passing the already installed connection returns early, so repeated calls never add a
		// listener twice.
		if (this.connection === connection) return
		removeListeners()
		chatManager = ChatManager.getInstanceFor(connection).apply {
			addIncomingListener(incomingChatMessageListener)
		}
		this.connection = connection
		// The filter passes only Message stanzas to the fallback listener, and Smack invokes it
		// asynchronously.
		connection.addAsyncStanzaListener(allMessagesStanzaListener, StanzaTypeFilter.MESSAGE)
	}

	private inner class IncomingChatMessageListenerImpl : IncomingChatMessageListener {

		override fun newIncomingMessage(
			from: EntityBareJid?,
			message: Message?,
			chat: Chat?,
		) {
			if (from == null || message == null || chat == null) return
			Timber.d("Message received via XMPP. Companion JID: $from")
			newChatMessagesObserver.emitNewSmackMessage(
				NewIncomingSmackMessage(from, message, chat)
			)
		}
	}

	// Резервный приём входящих сообщений, у которых нет основного body, но есть другие body.
	private inner class AllMessagesStanzaListener : StanzaListener {
		override fun processStanza(stanza: Stanza) {
			// Matches messages without a default-language body that still carry other bodies, for
			// example a single body tagged with a non-default language.
			if (stanza is Message &&
				stanza.body == null &&
				stanza.bodies.isNotEmpty()
			) {
				val companionJid = stanza.from?.asEntityBareJidIfPossible() ?: return
				val addressFrom = connection?.user?.asEntityBareJid()
				// Skips messages from the logged-in user's own bare JID, and skips every message
				// while the connection or its user is null.
				if (addressFrom != null && !addressFrom.equals(companionJid)) {
					chatManager?.chatWith(companionJid)?.let { chat ->
						Timber.d("Message received via XMPP (fallback). Companion JID: $companionJid")
						newChatMessagesObserver.emitNewSmackMessage(
							NewIncomingSmackMessage(
								companionJid,
								stanza,
								chat
							)
						)
					}
				}
			}
		}
	}
}
