package fitness.online.app.fcm

/**
 * Kind of a push message. Passed between screens as a Serializable "action" extra.
 */
enum class FmsAction {
    NEW_COMMENT,
    INVOICE_ISSUED,
    NEW_WORKOUT,
    INVOICE_PAID_BY_CLIENT,
    PAYMENT_CONFIRMED_BY_TRAINER,
    XMPP_MESSAGE,
}
