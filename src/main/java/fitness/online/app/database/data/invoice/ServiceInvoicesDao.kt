package fitness.online.app.database.data.invoice

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import kotlinx.coroutines.flow.Flow

@Dao
interface ServiceInvoicesDao {

    @Query("SELECT * FROM service_invoices WHERE invoice_id = :invoiceId")
    suspend fun getInvoiceById(invoiceId: Long): ServiceInvoiceEntity?

    @Query("SELECT * FROM service_invoices WHERE invoice_id = :invoiceId")
    fun observeInvoiceById(invoiceId: Long): Flow<ServiceInvoiceEntity?>

    @Query("SELECT * FROM service_invoices WHERE trainer_id = :trainerId")
    suspend fun getTrainerInvoices(trainerId: Long): List<ServiceInvoiceEntity>

    /**
     * Invoices of one trainer, newest first. A null [filterServiceType] matches every service type.
     */
    @Query(
        """
        SELECT * FROM service_invoices
        WHERE trainer_id = :trainerId
          AND (:filterServiceType IS NULL OR service_type = :filterServiceType)
        ORDER BY created_at DESC, invoice_id DESC
        """
    )
    fun observeTrainerInvoices(
        trainerId: Long,
        filterServiceType: TrainerServiceType?
    ): PagingSource<Int, ServiceInvoiceEntity>

    @Query("SELECT COUNT(*) FROM service_invoices WHERE trainer_id = :trainerId AND trainer_read = 0")
    fun observeTrainerUnreadServiceInvoices(trainerId: Long): Flow<Long>

    @Query("SELECT COUNT(*) FROM service_invoices WHERE client_id = :clientId AND client_read = 0")
    fun observeClientUnreadServiceInvoices(clientId: Long): Flow<Long>

    @Upsert
    suspend fun upsertServiceInvoices(invoices: List<ServiceInvoiceEntity>)
}
