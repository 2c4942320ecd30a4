/*
 * Gives access to the Smack ChatManager, either by first waiting for a connection or for a given
 * context.
 */
package fitness.online.app.chat.data.manager

import fitness.online.app.chat.data.connection.session.XmppConnectionContext
import org.jivesoftware.smack.chat2.ChatManager

interface ChatManagerProvider {

	suspend fun getChatManager(): ChatManager

	fun getChatManager(context: XmppConnectionContext): ChatManager
}
