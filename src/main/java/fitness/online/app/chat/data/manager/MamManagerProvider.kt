/*
 * Lends a MamManager for the given connection context to a suspending block and returns the
 * block's result.
 */
package fitness.online.app.chat.data.manager

import fitness.online.app.chat.data.connection.session.XmppConnectionContext
import org.jivesoftware.smackx.mam.MamManager

interface MamManagerProvider {
    suspend fun <T> withMamManager(
        context: XmppConnectionContext,
        block: suspend (MamManager) -> T,
    ): T
}
