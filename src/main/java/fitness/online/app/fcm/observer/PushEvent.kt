/*
 * Models each push action as a typed event and builds it from the raw data map. No field is
 * required, so a missing or unreadable value becomes null instead of an error.
 */
package fitness.online.app.fcm.observer

import fitness.online.app.fcm.FmsAction
import java.time.Instant

sealed interface PushEvent {
    data class NewComment(val postId: Long?) : PushEvent
    data class InvoiceIssued(val invoiceId: Long?) : PushEvent
    data class NewCourseFromTrainer(val courseId: Long?) : PushEvent
    data class InvoicePaidByClient(val invoiceId: Long?) : PushEvent
    data class PaymentConfirmedByTrainer(val invoiceId: Long?) : PushEvent
    data class XmppMessage(val body: String?, val createdAt: Instant?) : PushEvent

    companion object {
        /**
         * A missing key or a non-numeric value such as "abc" gives null.
         */
        private fun Map<String, String>.parseAffectedId(): Long? = this["affectedId"]?.toLongOrNull()

        /**
         * The when has no else, so every FmsAction value needs a branch here.
         */
        fun from(action: FmsAction, data: Map<String, String>): PushEvent = when (action) {
            FmsAction.NEW_COMMENT -> NewComment(data.parseAffectedId())
            FmsAction.INVOICE_ISSUED -> InvoiceIssued(data.parseAffectedId())
            FmsAction.NEW_WORKOUT -> NewCourseFromTrainer(data.parseAffectedId())
            FmsAction.INVOICE_PAID_BY_CLIENT -> InvoicePaidByClient(data.parseAffectedId())
            FmsAction.PAYMENT_CONFIRMED_BY_TRAINER -> PaymentConfirmedByTrainer(data.parseAffectedId())
            // The timestamp is read as epoch milliseconds, so "1000" becomes one second after the
            // epoch. A missing or non-numeric timestamp makes createdAt null.
            FmsAction.XMPP_MESSAGE -> XmppMessage(
                body = data["body"],
                createdAt = data["timestamp"]?.toLongOrNull()?.let(Instant::ofEpochMilli)
            )
        }
    }
}
