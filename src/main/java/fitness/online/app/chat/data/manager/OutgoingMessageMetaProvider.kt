/*
 * Waits for the server to acknowledge a sent stanza, then looks that message up in the server's
 * message archive to learn the numeric id and timestamp the server gave it. A listener added to
 * the connection's stanza-acknowledged listeners matches the ack by stanza id and removes itself.
 * The follow-up work then runs in a coroutine on the chat scope: the caller's callback first, then
 * the archive query. Before and after each suspending step, the connection context is checked
 * against the provider's current one, so results from a replaced connection never reach the
 * caller.
 */
package fitness.online.app.chat.data.manager

import fitness.online.app.chat.data.connection.session.XmppConnectionContext
import fitness.online.app.chat.data.connection.session.XmppConnectionContextProvider
import fitness.online.app.chat.domain.exception.XmppGetOutgoingMessageMetaException
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.util.coroutines.AppIoScope
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smackx.mam.MamManager
import org.jivesoftware.smackx.sid.element.StanzaIdElement
import timber.log.Timber

class OutgoingMessageMetaProvider(
    private val chatScope: AppIoScope,
    private val xmppConnectionContextProvider: XmppConnectionContextProvider,
    private val mamManagerProvider: MamManagerProvider
) {
    /**
     * Each resume is guarded by cont.isActive, so after a cancellation or an earlier failure the
     * remaining branches do nothing.
     */
    suspend fun getOutgoingMessageMeta(
        context: XmppConnectionContext,
        stanzaId: String,
        onAckReceived: suspend () -> Unit
    ): OutgoingMessageMeta = suspendCancellableCoroutine { cont ->
        val listener = object : StanzaListener {
            override fun processStanza(packet: Stanza?) {
                // Null packets and acks for other stanzas are ignored, and the listener stays
                // registered until its own ack arrives.
                if (packet?.stanzaId == stanzaId) {
                    // Detaching first means a repeated ack for the same id does not start a second
                    // lookup.
                    context.connection.removeStanzaAcknowledgedListener(this)
                    // The callback and the query suspend, which processStanza cannot, so they run
                    // in the chat scope.
                    chatScope.launch {
                        if (!context.resumeIfCurrent(cont)) return@launch

                        // A failing callback is only logged, so metadata is still looked up.
                        coRunCatching {
                            onAckReceived()
                        }.onFailure { exception ->
                            Timber.w(exception, "onAckReceived failed, proceeding with MAM query")
                        }

                        try {
                            // The connection may have been replaced while the callback ran.
                            if (!context.resumeIfCurrent(cont)) return@launch
                            val meta = context.queryMamMessageMeta(stanzaId)
                            if (!context.resumeIfCurrent(cont)) return@launch
                            if (cont.isActive) cont.resume(meta)
                        } catch (e: XmppGetOutgoingMessageMetaException) {
                            // Already-typed failures pass through unchanged, while any other
                            // exception is wrapped at 53.
                            if (cont.isActive) cont.resumeWithException(e)
                        } catch (e: Exception) {
                            Timber.e(e, "Could not resolve outgoing message metadata")
                            if (cont.isActive) cont.resumeWithException(XmppGetOutgoingMessageMetaException(e))
                        }
                    }
                }
            }
        }

        // Cancelling the caller detaches the listener so it does not outlive the wait.
        cont.invokeOnCancellation {
            context.connection.removeStanzaAcknowledgedListener(listener)
        }
        context.connection.addStanzaAcknowledgedListener(listener)
    }

    /**
     * Searches only the newest page of 20 archived messages, so an older match is not found and an
     * exception is thrown instead. A stanza-id element of "12345" gives 12345L, while a missing or
     * non-numeric id throws.
     */
    private suspend fun XmppConnectionContext.queryMamMessageMeta(stanzaId: String): OutgoingMessageMeta {
        val queryArgs = MamManager.MamQueryArgs.builder()
            .setResultPageSize(MAM_QUERY_PAGE_SIZE)
            .queryLastPage()
            .build()
        val forwarded = mamManagerProvider.withMamManager(this) { mamManager ->
            mamManager.queryArchive(queryArgs).page.forwarded
        }.firstOrNull { (it.forwardedStanza as Message).stanzaId == stanzaId }
            ?: throw XmppGetOutgoingMessageMetaException(null)
        val serverMessageId = (forwarded.forwardedStanza as Message)
            .getExtension(StanzaIdElement::class.java)
            ?.id
            ?.toLongOrNull()
            ?: throw XmppGetOutgoingMessageMetaException(null)
        return OutgoingMessageMeta(
            serverMessageId,
            forwarded.delayInformation?.stamp?.toInstant()
        )
    }

    // Fails the continuation when this connection context is no longer the current one.
    private fun XmppConnectionContext.resumeIfCurrent(
        cont: CancellableContinuation<OutgoingMessageMeta>
    ): Boolean {
        if (xmppConnectionContextProvider.isCurrent(this)) {
            return true
        }
        if (cont.isActive) cont.resumeWithException(XmppGetOutgoingMessageMetaException(null))
        return false
    }

    companion object {
        private const val MAM_QUERY_PAGE_SIZE = 20
    }
}
