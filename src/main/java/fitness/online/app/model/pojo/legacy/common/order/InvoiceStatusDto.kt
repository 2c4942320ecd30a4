package fitness.online.app.model.pojo.legacy.common.order

import com.google.gson.annotations.SerializedName
import fitness.online.app.core.domain.model.invoice.ServiceInvoiceStatus

enum class InvoiceStatusDto {
    @SerializedName("paid")
    PAID,

    @SerializedName("not_paid")
    NOT_PAID,

    @SerializedName("error")
    ERROR,

    @SerializedName("pending")
    PENDING,

    @SerializedName("canceled")
    CANCELED,

    /**
     * The wire string "client_not_confirmed" is read into this constant, so the Kotlin name
     * differs from the JSON text.
     */
    @SerializedName("client_not_confirmed")
    WAITING_CLIENT_CONFIRMATION,

    /**
     * The wire string "paid_by_client" is read into this constant.
     */
    @SerializedName("paid_by_client")
    WAITING_TRAINER_CONFIRMATION;

    /**
     * The when lists every constant, so adding a new status will not compile until it is mapped
     * here.
     */
    fun toDomain(errorMessage: String?): ServiceInvoiceStatus = when (this) {
        PAID -> ServiceInvoiceStatus.Paid
        NOT_PAID -> ServiceInvoiceStatus.NotPaid
        // The status string carries no message, so the invoice passes its own errorMessage in. The
        // other branches ignore it.
        ERROR -> ServiceInvoiceStatus.Error(errorMessage = errorMessage)
        PENDING -> ServiceInvoiceStatus.Pending
        CANCELED -> ServiceInvoiceStatus.Canceled
        WAITING_CLIENT_CONFIRMATION -> ServiceInvoiceStatus.WaitingClientConfirmation
        WAITING_TRAINER_CONFIRMATION -> ServiceInvoiceStatus.WaitingTrainerConfirmation
    }
}
