/*
 * Resolves the server-side archive ID of an outgoing message. A collector started in init keeps
 * the current connection in step with the connector's status flow. A request waits for the server
 * to acknowledge the stanza with the given ID, then searches the last archive page for that stanza
 * and reads its stanza-id extension. Failures surface as XmppGetStanzaIdException.
 */
package fitness.online.app.chat.data.manager

import fitness.online.app.chat.data.connection.XmppConnector
import fitness.online.app.chat.domain.exception.XmppGetStanzaIdException
import fitness.online.app.util.coroutines.AppIoScope

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smackx.mam.MamManager
import org.jivesoftware.smackx.sid.element.StanzaIdElement

import timber.log.Timber

class OutgoingMessageIdProvider(
    private val chatScope: AppIoScope,
    private val xmppConnector: XmppConnector,
    private val mamManagerProvider: MamManagerProvider
) {

    /**
     * Written by the status collector and read when a request starts; null while disconnected or
     * before the first status.
     */
    private var connection: XMPPTCPConnection? = null

    init {
        xmppConnector.observeStatus()
            .distinctUntilChanged()
            .onEach { status ->
                connection = when (status) {
                    XmppConnector.XmppStatus.Disconnected -> null
                    is XmppConnector.XmppStatus.Connected -> status.connection
                }
            }
            .launchIn(chatScope)
    }


    /**
     * Fails at once without a connection; without a matching acknowledgment it stays suspended
     * until cancelled.
     */
    suspend fun getOutgoingXmppMessageId(
        stanzaId: String
    ): String = suspendCancellableCoroutine { continuation ->
        val currentConnection = connection
        if (currentConnection == null) {
            continuation.resumeWithException(XmppGetStanzaIdException(null))
            return@suspendCancellableCoroutine
        }

        val listener = object : StanzaListener {
            override fun processStanza(stanza: Stanza?) {
                val xmppAckedStanzaId = stanza?.stanzaId
                // The listener receives acknowledgments for every stanza, so others are ignored.
                if (xmppAckedStanzaId != stanzaId) {
                    return
                }
                // Removed before the query so a later acknowledgment cannot resume the
                // continuation twice.
                currentConnection.removeStanzaAcknowledgedListener(this)
                try {
                    // processStanza is a plain callback, so runBlocking holds the acknowledging
                    // thread until the archive query ends.
                    val xmppMessageId = runBlocking {
                        getMamMessageId(stanzaId)
                    }
                    continuation.resume(xmppMessageId)
                } catch (exception: XmppGetStanzaIdException) {
                    continuation.resumeWithException(exception)
                } catch (exception: Exception) {
                    Timber.e(exception, "Could not to get stanza ID")
                    continuation.resumeWithException(XmppGetStanzaIdException(exception))
                }
            }
        }

        // Removes the listener so a cancelled request does not leave it on the connection.
        continuation.invokeOnCancellation {
            currentConnection.removeStanzaAcknowledgedListener(listener)
        }

        currentConnection.addStanzaAcknowledgedListener(
            listener
        )
    }

    @Throws(XmppGetStanzaIdException::class)
    private suspend fun getMamMessageId(stanzaId: String): String {
        // Only the last page is fetched, so a message outside the newest 20 archived entries is
        // not found and the lookup throws.
        val mamQueryArgs = MamManager.MamQueryArgs
            .builder()
            .setResultPageSize(RESULT_PAGE_SIZE)
            .queryLastPage()
            .build()
        val mamManager = mamManagerProvider.getMamManager()
        val forwarded = mamManager.queryArchive(mamQueryArgs)
            .page
            .forwarded
        // Matches on the client stanza ID and returns the ID from the StanzaIdElement extension,
        // or throws when either is missing.
        return forwarded
            .find { (it.forwardedStanza as Message).stanzaId == stanzaId }
            ?.forwardedStanza
            ?.getExtension(StanzaIdElement::class.java)
            ?.id
            ?: throw XmppGetStanzaIdException(null)
    }

    companion object {
        private const val RESULT_PAGE_SIZE = 20
    }
}
