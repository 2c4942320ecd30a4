package fitness.online.app.database.data.invoice

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.invoice.ServiceInvoicePrice
import fitness.online.app.core.domain.model.invoice.ServiceInvoiceStatus
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import java.time.Instant

/**
 * Row of `service_invoices`. The status is kept as its string value (with the error message in
 * its own column) and the service description as `comment`.
 */
@Entity(tableName = ServiceInvoiceEntity.TABLE_NAME)
data class ServiceInvoiceEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_ID)
    val invoiceId: Long,
    @ColumnInfo(name = "number")
    val number: String,
    @ColumnInfo(name = "client_id")
    val clientId: Long,
    @ColumnInfo(name = "trainer_id")
    val trainerId: Long,
    @ColumnInfo(name = "status")
    val status: String,
    @ColumnInfo(name = "mission")
    val mission: String?,
    @ColumnInfo(name = "payment_system")
    val paymentSystem: String,
    @ColumnInfo(name = "service_name")
    val serviceName: String,
    @ColumnInfo(name = "service_type")
    val serviceType: TrainerServiceType,
    @ColumnInfo(name = "comment")
    val comment: String?,
    @ColumnInfo(name = "created_at")
    val createdAt: Instant,
    @ColumnInfo(name = "error_message")
    val errorMessage: String?,
    @ColumnInfo(name = "price")
    val price: Float,
    @ColumnInfo(name = "fee")
    val fee: Float,
    @ColumnInfo(name = "currency")
    val currency: String,
    @ColumnInfo(name = "payout")
    val payout: Float,
    @ColumnInfo(name = "trainer_read")
    val readByTrainer: Boolean,
    @ColumnInfo(name = "client_read")
    val readByClient: Boolean,
) {

    fun toDomain(): ServiceInvoice = ServiceInvoice(
        invoiceId = invoiceId,
        invoiceNumber = number,
        targetClientId = clientId,
        authorTrainerId = trainerId,
        status = ServiceInvoiceStatus.fromStringValue(status, errorMessage),
        mission = mission,
        paymentSystem = paymentSystem,
        serviceName = serviceName,
        serviceType = serviceType,
        serviceDescription = comment,
        createdAt = createdAt,
        price = ServiceInvoicePrice(
            price = price,
            fee = fee,
            currencyCode = currency,
            payout = payout,
        ),
        isSeenByTrainer = readByTrainer,
        isSeenByClient = readByClient,
    )

    companion object {

        const val TABLE_NAME = "service_invoices"
        const val COLUMN_ID = "invoice_id"

        fun fromDomain(invoice: ServiceInvoice): ServiceInvoiceEntity = ServiceInvoiceEntity(
            invoiceId = invoice.invoiceId,
            number = invoice.invoiceNumber,
            clientId = invoice.targetClientId,
            trainerId = invoice.authorTrainerId,
            status = invoice.status.stringValue,
            mission = invoice.mission,
            paymentSystem = invoice.paymentSystem,
            serviceName = invoice.serviceName,
            serviceType = invoice.serviceType,
            comment = invoice.serviceDescription,
            createdAt = invoice.createdAt,
            errorMessage = (invoice.status as? ServiceInvoiceStatus.Error)?.errorMessage,
            price = invoice.price.price,
            fee = invoice.price.fee,
            currency = invoice.price.currencyCode,
            payout = invoice.price.payout,
            readByTrainer = invoice.isSeenByTrainer,
            readByClient = invoice.isSeenByClient,
        )
    }
}
