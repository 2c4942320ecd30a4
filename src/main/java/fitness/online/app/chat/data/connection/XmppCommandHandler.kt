/*
 * Wraps one queued command with callbacks for it. When the processor closes, the command's result
 * is cancelled. The other two methods treat the command as a Connect command: one compares its
 * params with an active job, the other builds a Connect job from those params and a deferred
 * connection.
 */
package fitness.online.app.chat.data.connection

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import org.jivesoftware.smack.tcp.XMPPTCPConnection

// Callbacks bound to a single command queued in the thread-safe connector wrapper.
internal class XmppCommandHandler(
    val command: XmppConnectorThreadSafeWrapper.XmppCommand,
) {
    /**
     * Cancels the result with a CancellationException carrying cause (which may be null), so
     * anything awaiting the result is cancelled rather than left waiting.
     */
    fun onProcessorClosed(cause: Throwable?) {
        command.result.cancel(
            CancellationException(
                "XMPP command processor is not active",
                cause = cause
            )
        )
    }

    /**
     * Valid only for Connect commands, since the cast throws ClassCastException otherwise; the
     * comparison itself is left to the job.
     */
    fun hasSameConnectionParams(job: XmppConnectorThreadSafeWrapper.ActiveConnectionJob): Boolean =
        job.hasSameConnectionParams((command as XmppConnectorThreadSafeWrapper.XmppCommand.Connect).params)

    /**
     * Has the same Connect-only precondition; the new job carries the params that
     * hasSameConnectionParams compares later.
     */
    fun createConnectJob(
        deferred: Deferred<XMPPTCPConnection>,
    ): XmppConnectorThreadSafeWrapper.ActiveConnectionJob.Connect =
        XmppConnectorThreadSafeWrapper.ActiveConnectionJob.Connect(
            (command as XmppConnectorThreadSafeWrapper.XmppCommand.Connect).params,
            deferred
        )
}
