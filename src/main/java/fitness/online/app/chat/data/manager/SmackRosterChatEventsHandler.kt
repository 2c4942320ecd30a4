/*
 * Connects a Smack XMPP roster to the app's chat list, its user-status store and its subscription
 * handling. onInit collects rosters from SmackRosterProvider. Each non-null roster gets manual
 * subscription mode, a status reset and the loaded, presence and subscribe listeners, and a null
 * roster removes them. Once the roster loads, RosterListenerImpl is attached and the current
 * entries are sent through entriesAdded. Entry changes map JIDs to XmppChat and pass them to
 * XmppChatListHandler, while presence events write per-user availability. The roster field is the
 * shared state that listener removal works on.
 */
package fitness.online.app.chat.data.manager

import fitness.online.app.chat.data.ChatUserStatusLocalDataSource
import fitness.online.app.chat.data.model.XmppChat
import fitness.online.app.chat.data.model.mapper.JitUserMapper
import fitness.online.app.chat.data.model.mapper.XmppChatMapper
import fitness.online.app.chat.data.receive.XmppChatListHandler
import fitness.online.app.database.api.ChatLocalDataSource
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.launchInTracking
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.roster.PresenceEventListener
import org.jivesoftware.smack.roster.Roster
import org.jivesoftware.smack.roster.RosterListener
import org.jivesoftware.smack.roster.RosterLoadedListener
import org.jivesoftware.smack.roster.SubscribeListener
import org.jivesoftware.smack.roster.SubscribeListener.SubscribeAnswer
import org.jxmpp.jid.BareJid
import org.jxmpp.jid.FullJid
import org.jxmpp.jid.Jid
import timber.log.Timber

class SmackRosterChatEventsHandler(
    private val chatScope: AppIoScope,
    private val smackRosterProvider: SmackRosterProvider,
    private val jitUserMapper: JitUserMapper,
    private val xmppChatMapper: XmppChatMapper,
    private val xmppChatListHandler: XmppChatListHandler,
    private val chatUserStatusLocalDataSource: ChatUserStatusLocalDataSource,
    private val chatLocalDataSource: ChatLocalDataSource,
) {

    /**
     * Roster of the current connection; null until the first roster arrives and again after a
     * disconnect. Listeners are added and removed through this field, so it is set before they are
     * attached.
     */
    private var roster: Roster? = null

    /**
     * Each listener is a single instance kept for the handler's lifetime, so removeListeners
     * passes Smack the same references that were added.
     */
    private val rosterListener = RosterListenerImpl()

    private val rosterLoadedListener = RosterLoadedListenerImpl()

    private val presenceEventListener = PresenceEventListenerImpl()

    private val subscribeListener = SubscribeListenerImpl()


    /**
     * Follows the roster of the current connection: listeners are attached to each new roster and
     * removed when the connection is gone.
     */
    fun onInit() {
        // distinctUntilChanged skips a repeated emission of the same roster, so listeners are not
        // attached to it twice. runCatching keeps one failed roster from ending collection, while
        // catch handles errors from the upstream flow.
        smackRosterProvider.observeRoster()
            .distinctUntilChanged()
            .onEach { roster -> runCatching { onInitRoster(roster) }.onFailure(::onInitFailure) }
            .catch { throwable -> onInitFailure(throwable) }
            .launchInTracking(chatScope)
    }

    /**
     * Does nothing while no roster has been received. rosterListener is removed here too, although
     * it is attached only after loading finishes or fails.
     */
    fun removeListeners() {
        roster?.removeSubscribeListener(subscribeListener)
        roster?.removePresenceEventListener(presenceEventListener)
        roster?.removeRosterListener(rosterListener)
        roster?.removeRosterLoadedListener(rosterLoadedListener)
    }


    // A null roster means the connection is gone.
    private fun onInitRoster(roster: Roster?) {
        if (roster != null) {
            Timber.d("onConnected (isLoaded = ${roster.isLoaded})")
            this.roster = roster
            // Subscription requests are answered by SubscribeListenerImpl.
            roster.subscriptionMode = Roster.SubscriptionMode.manual
            // Statuses are cleared in the background for the new connection, and presence events
            // fill them in again.
            chatScope.launch {
                chatUserStatusLocalDataSource.resetUserStatuses()
            }
            this.roster?.addRosterLoadedListener(rosterLoadedListener)
            this.roster?.addPresenceEventListener(presenceEventListener)
            this.roster?.addSubscribeListener(subscribeListener)
            // A roster that is already loaded would not report loading again, so reload lets the
            // newly added loaded listener fire and publish the entries.
            if (roster.isLoaded) {
                roster.reload()
            }
        } else {
            Timber.d("onDisconnected")
            removeListeners()
            this.roster = null
        }
    }

    /**
     * The throwable is ignored, and any failure detaches all listeners from the current roster.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onInitFailure(throwable: Throwable?) {
        removeListeners()
    }

    private inner class RosterLoadedListenerImpl : RosterLoadedListener {
        override fun onRosterLoaded(roster: Roster?) {
            Timber.d("On roster loaded")
            // Smack attaches the listener and delivers the current entries together, and those
            // entries are pushed into the chat list as additions.
            this@SmackRosterChatEventsHandler.roster?.getEntriesAndAddListener(rosterListener) { entries ->
                rosterListener.entriesAdded(entries.map { it.jid })
            }
        }

        override fun onRosterLoadingFailed(exception: Exception?) {
            Timber.w(exception, "Roster loading failed.")
            // Without a loaded roster there are no initial entries, but later roster pushes still
            // reach the chat list.
            roster?.addRosterListener(rosterListener)
        }
    }

    private inner class RosterListenerImpl : RosterListener {

        override fun entriesAdded(addresses: Collection<Jid>?) {
            Timber.d("Chats added (count =${addresses?.size})")
            if (addresses != null) {
                val chats = addresses.toChats()
                xmppChatListHandler.handleAddChats(chats)
            }
        }


        /**
         * Updated entries take the same add path as new ones.
         */
        override fun entriesUpdated(addresses: Collection<Jid>?) {
            Timber.d("Chats updated (count =${addresses?.size})")
            if (addresses != null) {
                val chats = addresses.toChats()
                xmppChatListHandler.handleAddChats(chats)
            }
        }

        override fun entriesDeleted(addresses: Collection<Jid>?) {
            Timber.d("Chats deleted (count =${addresses?.size})")
            if (addresses != null) {
                val chats = addresses.toChats()
                xmppChatListHandler.handleRemoveChats(chats)
            }
        }

        /**
         * JIDs that fromJid cannot map are dropped. For example, three JIDs with one unmappable
         * JID give a list of two chats.
         */
        private fun Collection<Jid>.toChats(): ArrayList<XmppChat> {
            val mapper = xmppChatMapper

            val newList = ArrayList<XmppChat>()

            return fold(newList, { acc, jid ->
                val chat = mapper.fromJid(jid)
                if (chat != null) {
                    acc.add(chat)
                }
                acc
            })
        }

        /**
         * Presence is handled by PresenceEventListenerImpl instead.
         */
        override fun presenceChanged(presence: Presence?) = Unit

    }

    private inner class PresenceEventListenerImpl : PresenceEventListener {

        override fun presenceAvailable(address: FullJid?, availablePresence: Presence?) {
            Timber.d("presenceAvailable. Jid=$address, presence=$availablePresence")
            if (address != null) {
                jitUserMapper.createUserIdFromJid(address)?.let { userId ->
                    val isAvailable = availablePresence?.mode == Presence.Mode.available
                    chatScope.launch {
                        chatUserStatusLocalDataSource.updateStatus(userId, isAvailable)
                    }
                }
            }
        }

        override fun presenceUnavailable(address: FullJid?, presence: Presence?) {
            Timber.d("presenceUnavailable. Jid=$address, presence=$presence")
            if (address != null) {
                jitUserMapper.createUserIdFromJid(address)?.let { userId ->
                    chatScope.launch {
                        // Going offline deletes the user's status row rather than storing false.
                        chatUserStatusLocalDataSource.removeStatusByUserId(userId)
                    }
                }
            }
        }

        /**
         * Errors and subscription changes are only logged.
         */
        override fun presenceError(address: Jid?, errorPresence: Presence?) {
            Timber.d("presenceError. Jid=$address")
        }

        override fun presenceSubscribed(address: BareJid?, subscribedPresence: Presence?) {
            Timber.d("presenceSubscribed. Jid=$address")
        }

        override fun presenceUnsubscribed(address: BareJid?, unsubscribedPresence: Presence?) {
            Timber.d("presenceUnsubscribed. Jid=$address")
        }

    }

    private inner class SubscribeListenerImpl : SubscribeListener {
        override fun processSubscribe(from: Jid?, subscribeRequest: Presence?): SubscribeAnswer? {
            if (from != null) {
                val userId = jitUserMapper.createUserIdFromJid(from)
                if (userId != null) {
                    // runBlocking holds Smack's calling thread until the database lookup ends. A
                    // failed lookup counts as having no chat.
                    val hasChat = runBlocking(EmptyCoroutineContext) {
                        try {
                            chatLocalDataSource.getChatByUserId(userId) != null
                        } catch (e: Exception) {
                            Timber.e(e, "Failed to check chat existence for subscribe request from=$from")
                            false
                        }
                    }
                    Timber.d("processSubscribe from=$from, hasChat=$hasChat")
                    if (hasChat) {
                        return SubscribeAnswer.Approve
                    }
                }
            }
            // Null is returned when the sender is null, has no user id or has no stored chat, so
            // this listener gives no answer for those requests.
            return null
        }

    }

}
