/*
 * Holds the latest paid-invoice amounts in memory, replacing the whole list on each set.
 */
package fitness.online.app.data.local.invoices

import fitness.online.app.core.domain.model.invoice.PaidInvoiceAmount

import java.util.concurrent.atomic.AtomicReference

class PaidInvoiceStatisticsRepository {
    private val statistics = AtomicReference<List<PaidInvoiceAmount>>()

    /**
     * Returns null until setStatistics is first called.
     */
    fun getStatistics(): List<PaidInvoiceAmount>? {
        return statistics.get()
    }

    fun setStatistics(amounts: List<PaidInvoiceAmount>) {
        statistics.set(amounts)
    }


}
