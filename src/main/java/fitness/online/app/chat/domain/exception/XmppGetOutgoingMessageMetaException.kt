/*
 * An IllegalStateException raised when outgoing message metadata cannot be resolved from MAM,
 * optionally keeping the underlying cause.
 */
package fitness.online.app.chat.domain.exception

class XmppGetOutgoingMessageMetaException(
    override val cause: Throwable? = null,
) : IllegalStateException("Unable to resolve outgoing message metadata from MAM", cause)
