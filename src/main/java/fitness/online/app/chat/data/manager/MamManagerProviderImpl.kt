/*
 * Hands out one cached MamManager and fetches it again whenever the context's connectionEpoch
 * differs from the cached one. The mutex guards both fields and stays held while block runs, so
 * calls are served one at a time.
 */
package fitness.online.app.chat.data.manager

import fitness.online.app.chat.data.connection.session.XmppConnectionContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.jivesoftware.smackx.mam.MamManager

class MamManagerProviderImpl : MamManagerProvider {

    private var mamManager: MamManager? = null
    private var cachedContextId: Long? = null
    private val mutex = Mutex()

    override suspend fun <T> withMamManager(
        context: XmppConnectionContext,
        block: suspend (MamManager) -> T
    ): T = mutex.withLock {
        // Reuse the cached manager only while it belongs to the same connection
        val manager = if (mamManager == null || cachedContextId != context.connectionEpoch) {
            MamManager.getInstanceFor(context.connection)
                .also { mamManager = it }
                .also { cachedContextId = context.connectionEpoch }
        } else {
            mamManager!!
        }
        // Block runs under the lock. Calling withMamManager from inside it would suspend forever,
        // because Mutex is not reentrant.
        block(manager)
    }

}
