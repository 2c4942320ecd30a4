/*
 * Tracks chat-state notifications from XMPP chat partners and writes each partner's typing status
 * to local storage. onInit subscribes to the provider's stream of ChatStateManager instances. It
 * adds the shared listener to each non-null manager and removes it from the last held manager when
 * null arrives. The listener maps each incoming state to a TypingStatus under a mutex. A TYPING
 * status also starts a per-user job that resets the status to NO_TYPING after a timeout, and the
 * same mutex guards that write so the two updates never interleave.
 */
package fitness.online.app.chat.data.typing

import fitness.online.app.chat.data.manager.ChatStateManagerProvider
import fitness.online.app.chat.data.model.mapper.JitUserMapper
import fitness.online.app.chat.model.TypingStatus
import fitness.online.app.chat.model.UserTypingStatus
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.util.coroutines.AppIoScope
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.jivesoftware.smack.chat2.Chat
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.chatstates.ChatState
import org.jivesoftware.smackx.chatstates.ChatStateListener
import org.jivesoftware.smackx.chatstates.ChatStateManager
import timber.log.Timber

class XmppChatStateHandler(
    private val chatScope: AppIoScope,
    private val chatStateManagerProvider: ChatStateManagerProvider,
    private val userTypingStatusLocalDataStorage: UserTypingStatusLocalDataStorage,
    private val jitUserMapper: JitUserMapper,
) {
    /**
     * Last manager received from the provider, kept so the listener can be removed from it when
     * the provider emits null.
     */
    private var chatStateManager: ChatStateManager? = null
    /**
     * SupervisorJob keeps one failing timeout job from cancelling the other users' timeout jobs.
     */
    private val scope: CoroutineScope = chatScope + Dispatchers.IO + SupervisorJob()
    /**
     * At most one pending timeout job per user id, because every new state for that user cancels
     * the previous job.
     */
    private val typingJobs = ConcurrentHashMap<Long, Job>()
    private val stateMutex = Mutex()
    private val chatStateListener: ChatStateListener = ChatStateListenerImpl()

    fun onInit() {
        chatStateManagerProvider
            .observeChatStateManager()
            .distinctUntilChanged()
            .onEach { chatStateManager ->
                if (chatStateManager == null) {
                    this.chatStateManager?.removeChatStateListener(chatStateListener)
                } else {
                    chatStateManager.addChatStateListener(chatStateListener)
                }
                // Assigned after attaching, so a later null emission knows which manager to detach
                // the listener from.
                this.chatStateManager = chatStateManager
            }.launchIn(chatScope)
    }

    /**
     * Unless cancelled by a newer state during the delay, writes a copy of the given status with
     * NO_TYPING once TYPING_TIMEOUT_MILLIS has passed.
     */
    private fun createCancelTypingWithTimeoutJob(status: UserTypingStatus): Job = scope.launch {
        delay(TYPING_TIMEOUT_MILLIS)
        val actual = status.copy(typingStatus = TypingStatus.NO_TYPING)
        stateMutex.withLock { userTypingStatusLocalDataStorage.updateStatus(actual) }

        Timber.d("No typing by timeout: $status -> $actual")
    }

    inner class ChatStateListenerImpl : ChatStateListener {
        override fun stateChanged(chat: Chat?, state: ChatState?, message: Message?) {
            chat ?: return
            state ?: return

            // UNDISPATCHED starts the coroutine on the calling thread, so it begins waiting for
            // the mutex before stateChanged returns.
            chatScope.launch(start = CoroutineStart.UNDISPATCHED) {
                stateMutex.withLock {
                coRunCatching {
                    Timber.d("stateChanged: ${chat.xmppAddressOfChatPartner} state=$state")
                    // A partner with no address, or a JID that maps to no user id, is skipped
                    // without any status write.
                    val userJid = chat.xmppAddressOfChatPartner ?: return@coRunCatching
                    val userId = jitUserMapper.createUserIdFromJid(userJid) ?: return@coRunCatching

                    // For example, composing gives TYPING and paused gives PAUSE, while active,
                    // inactive and gone all give NO_TYPING.
                    val status = when (state) {
                        ChatState.composing -> TypingStatus.TYPING
                        ChatState.paused -> TypingStatus.PAUSE
                        else -> TypingStatus.NO_TYPING
                    }
                    val update = UserTypingStatus(userId, status)
                    Timber.d("User typing status update: $update")

                    // Cancelling first makes each new state restart the window: composing at 0s
                    // and again at 2s yields NO_TYPING at 5s, not at 3s.
                    typingJobs[update.userId]?.cancel()
                    if (update.typingStatus == TypingStatus.TYPING) {
                        typingJobs[update.userId] = createCancelTypingWithTimeoutJob(update)
                    }

                    userTypingStatusLocalDataStorage.updateStatus(userTypingStatus = update)
                }.onFailure {
                    Timber.e(it, "Error to handle chat state: ${chat.xmppAddressOfChatPartner}")
                }
                }
            }
        }
    }

    companion object {
        private const val TYPING_TIMEOUT_MILLIS = 3_000L
    }
}
