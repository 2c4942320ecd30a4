/*
 * Models invoice payment states as a sealed set of singleton objects plus an Error case that
 * carries an optional message, each with a fixed string value. fromStringValue maps such a string
 * back to its status, and stringValue gives the string for a status, so the two must be kept in
 * step when a status is added.
 */
package fitness.online.app.core.domain.model.invoice

/**
 * Возможные статусы оплаты услуги/сервиса.
 *
 * @property stringValue строковое значение статуса
 * */
sealed class ServiceInvoiceStatus(val stringValue: String) {

    data object NotPaid : ServiceInvoiceStatus("not_paid")

    data object WaitingClientConfirmation : ServiceInvoiceStatus(STATUS_WAITING_CLIENT_CONFIRMATION)

    data object WaitingTrainerConfirmation : ServiceInvoiceStatus(STATUS_WAITING_TRAINER_CONFIRMATION)

    data object Paid : ServiceInvoiceStatus("paid")

    /**
     * Only status that carries data, so equality also compares errorMessage and two errors with
     * different messages are not equal.
     */
    data class Error(val errorMessage: String?) : ServiceInvoiceStatus("error")

    data object Canceled : ServiceInvoiceStatus("canceled")

    data object Pending : ServiceInvoiceStatus("pending")

    companion object {

        /**
         * Статус _оплачено_, но еще не подтверждено тренером.
         * */
        const val STATUS_WAITING_TRAINER_CONFIRMATION = "paid_by_client"

        /**
         * Статус _оплачено_, но еще не подтверждено клиентом.
         * */
        const val STATUS_WAITING_CLIENT_CONFIRMATION = "client_not_confirmed"

        /**
         * Matching is case-sensitive, so "PAID" or any unlisted string throws
         * IllegalStateException; errorMessage is used only for "error".
         */
        fun fromStringValue(stringValue: String, errorMessage: String?): ServiceInvoiceStatus =
            when (stringValue) {
                "not_paid" -> NotPaid

                STATUS_WAITING_CLIENT_CONFIRMATION -> WaitingClientConfirmation

                STATUS_WAITING_TRAINER_CONFIRMATION -> WaitingTrainerConfirmation

                "paid" -> Paid

                "error" -> Error(errorMessage)

                "canceled" -> Canceled

                "pending" -> Pending

                else -> error("Unknown invoice status: $stringValue")
            }
    }
}
