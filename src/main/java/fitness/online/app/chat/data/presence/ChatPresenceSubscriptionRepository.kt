/*
 * Asks for a presence subscription to a user's contact only when the roster shows none going out
 * yet. Each call waits for a connected context, gets that context's roster, maps the user id to a
 * JID and checks that entry's type. Any failure along the way is logged, not rethrown.
 */
package fitness.online.app.chat.data.presence

import fitness.online.app.chat.data.connection.session.XmppConnectionContextProvider
import fitness.online.app.chat.data.manager.SmackRosterProvider
import fitness.online.app.chat.data.model.mapper.JitUserMapper
import fitness.online.app.core.extensions.coRunCatching
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.jivesoftware.smack.roster.packet.RosterPacket
import timber.log.Timber

class ChatPresenceSubscriptionRepository(
    private val connectionContextProvider: XmppConnectionContextProvider,
    private val rosterProvider: SmackRosterProvider,
    private val jitUserMapper: JitUserMapper
) {
    private val mutex = Mutex()

    suspend fun sendSubscriptionRequestIfNeeded(userId: Long) {
        coRunCatching {
            // The lock runs calls one at a time, so two callers cannot both see a missing entry
            // and both send a request.
            mutex.withLock {
                val context = connectionContextProvider.awaitConnectedContext()
                val roster = rosterProvider.provideRoster(context = context)
                val contactJid = jitUserMapper.toJid(userId)
                val existingEntry = roster.getEntry(contactJid)
                // A missing entry gives a null type, which is not in the set, so a request goes
                // out; so do entries of type from or none.
                if (existingEntry?.type !in subscribedItemTypes) {
                    roster.sendSubscriptionRequest(contactJid)
                }
            }
        }.onFailure { throwable ->
            Timber.e(throwable, "Failed to ensure presence subscription for userId=$userId")
        }
    }

    private companion object {
        val subscribedItemTypes = setOf(RosterPacket.ItemType.to, RosterPacket.ItemType.both)
    }
}
