/*
 * Restarts the chat stack: the connector is disconnected, then every roster, receive, typing,
 * marker, send and support-bot component runs its onInit in a fixed order, with the connector's
 * own onInit last.
 */
package fitness.online.app.chat.data.manager

import fitness.online.app.chat.data.receive.ChatListLoadUsersObserver
import fitness.online.app.chat.data.receive.XmppChatMarkersHandler
import fitness.online.app.chat.data.receive.XmppNewMessagesHandler
import fitness.online.app.chat.data.send.SendMessageService
import fitness.online.app.chat.data.supportbot.prompts.ChatSupportBotStatusesObserver
import fitness.online.app.chat.data.typing.XmppChatStateHandler
import fitness.online.app.chat.domain.XmppConnectorManager

class ChatInitializer(
	private val xmppConnectorManager: XmppConnectorManager,
	private val xmppConnectionStatusHandler: XmppConnectionStatusHandler,
	private val smackRosterChatEventsHandler: SmackRosterChatEventsHandler,
	private val chatListLoadUsersObserver: ChatListLoadUsersObserver,
	private val xmppChatMarkersHandler: XmppChatMarkersHandler,
	private val xmppNewMessagesHandler: XmppNewMessagesHandler,
	private val sendMessageService: SendMessageService,
	private val xmppChatStateHandler: XmppChatStateHandler,
	private val supportBotStatusesObserver: ChatSupportBotStatusesObserver,
) {

	/**
	 * Calling this again repeats the whole sequence, including the disconnect.
	 */
	fun initialize() {
		// Runs before any handler's onInit, so handlers are set up while the connector is
		// disconnected.
		xmppConnectorManager.disconnect()
		xmppConnectionStatusHandler.onInit()
		smackRosterChatEventsHandler.onInit()
		chatListLoadUsersObserver.onInit()
		xmppChatStateHandler.onInit()
		xmppChatMarkersHandler.onInit()
		xmppNewMessagesHandler.onInit()
		sendMessageService.onInit()
		supportBotStatusesObserver.onInit()
		// Connecting starts only once every handler observes the connector.
		xmppConnectorManager.onInit()
	}
}
