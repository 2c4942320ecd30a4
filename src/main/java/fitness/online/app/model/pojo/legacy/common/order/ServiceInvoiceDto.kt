package fitness.online.app.model.pojo.legacy.common.order

import com.google.gson.annotations.SerializedName
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.invoice.ServiceInvoicePrice
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.core.network.legacy.trainer.ServiceTypeEnumDto
import java.time.Instant

/**
 * Several JSON keys get new names here, e.g. client_id becomes targetClientId and comment becomes
 * serviceDescription.
 */
class ServiceInvoiceDto(
    @SerializedName("id")
    val invoiceId: Long,

    @SerializedName("number")
    val invoiceNumber: String,

    @SerializedName("client_id")
    val targetClientId: Long,

    @SerializedName("trainer_id")
    val authorTrainerId: Long,

    @SerializedName("status")
    val status: InvoiceStatusDto,

    @SerializedName("mission")
    val mission: String?,

    @SerializedName("payment_system")
    val paymentSystem: String,

    @SerializedName("service_name")
    val serviceName: String,

    @SerializedName("service_type")
    val serviceType: ServiceTypeEnumDto?,

    @SerializedName("comment")
    val serviceDescription: String?,

    @SerializedName("created_at")
    val createdAt: Instant,

    @SerializedName("error_message")
    val errorMessage: String?,

    @SerializedName("price")
    val price: Float,

    @SerializedName("fee")
    val fee: Float,

    @SerializedName("currency")
    val currencyCode: String,

    @SerializedName("payout")
    val payout: Float,

    @SerializedName("trainer_read")
    val isSeenByTrainer: Boolean,

    @SerializedName("client_read")
    val isSeenByClient: Boolean
) {
    fun toDomain(): ServiceInvoice = ServiceInvoice(
        invoiceId = invoiceId,
        invoiceNumber = invoiceNumber,
        targetClientId = targetClientId,
        authorTrainerId = authorTrainerId,
        status = status.toDomain(errorMessage = errorMessage),
        mission = mission,
        paymentSystem = paymentSystem,
        serviceName = serviceName,
        serviceType = serviceType?.toDomain() ?: TrainerServiceType.MONTHLY,
        serviceDescription = serviceDescription,
        createdAt = createdAt,
        price = ServiceInvoicePrice(
            price = price,
            fee = fee,
            currencyCode = currencyCode,
            payout = payout,
        ),
        isSeenByTrainer = isSeenByTrainer,
        isSeenByClient = isSeenByClient,
    )
}
