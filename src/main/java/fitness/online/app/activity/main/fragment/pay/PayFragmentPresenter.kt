/*
 * Runs the pay screen for one invoice. Loading reads the stored invoice and then fetches the
 * payment methods for it. Paying posts the payment, refreshes the stored invoices and shows the
 * invoice read after that. Both paths go through runWithProgress, which sets the shared loading
 * flag and shows a progress entry. It reports any failure through showError, then clears the flag
 * and hides the entry when the coroutine ends. The flag gates only new pay taps; load is not
 * checked against it.
 */
package fitness.online.app.activity.main.fragment.pay

import fitness.online.app.App
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.user.PaymentMethod
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.view.progressBar.ProgressBarEntry
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * Loads the invoice [invoiceId] of the course [courseId] and the trainer's payment methods for it
 * (finances/{id}/payment_methods); paying sends finances/{id}/pay and reads the invoice again.
 */
class PayFragmentPresenter(val courseId: Long, val invoiceId: Long) : BaseFragmentPresenter<PayFragmentContract.View>() {

    private val invoicesRepository = App.singletonEntryPoint.serviceInvoicesRepository()

    val paymentRepository = App.singletonEntryPoint.trainerPaymentMethodRepositoryJava()

    private val financesApi = App.singletonEntryPoint.financesRxApi()

    /** The trainer's payment methods for this invoice, once loaded. */
    var paymentData: List<PaymentMethod> = emptyList()
        private set

    /**
     * True from the start of runWithProgress until its coroutine ends, whether it succeeds, fails
     * or is cancelled.
     */
    private var loading = false

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        load()
    }

    override fun onRefresh() {
        load()
    }

    /**
     * The invoice must exist locally; a missing one throws, and runWithProgress turns that into
     * showError with no invoice shown. paymentData is assigned before showInvoice, so the field
     * and the view hold the same list.
     */
    private fun load() = runWithProgress {
        val invoice = withContext(Dispatchers.IO) { invoicesRepository.getInvoiceById(invoiceId) }
            ?: error("Invoice $invoiceId is not found")
        paymentData = paymentRepository.fetchPaymentMethodsByInvoiceId(invoiceId).await()
        sendViewAction { it.showInvoice(paymentData, invoice) }
    }

    fun onPayClicked() {
        // runWithProgress sets loading before it launches, so a tap while a load or payment is
        // still running does nothing.
        if (loading) return
        runWithProgress {
            // The store is refreshed only after the post succeeds, and the invoice is read from it
            // afterwards. If the post throws, nothing is refreshed and the error is shown.
            financesApi.postApiV1FinancesIdPay(invoiceId.toInt()).await()
            val paid: ServiceInvoice = withContext(Dispatchers.IO) {
                invoicesRepository.refreshInvoices()
                invoicesRepository.getInvoiceById(invoiceId)
            } ?: error("Invoice $invoiceId is not found")
            sendViewAction { it.showPaid(courseId, paid) }
        }
    }

    /**
     * Cancellation is rethrown so the coroutine ends as cancelled instead of showing an error; the
     * finally block still runs then. entry is set inside a view action, and while it is null the
     * finally block hides nothing.
     */
    private fun runWithProgress(block: suspend () -> Unit) {
        setLoading(true)
        var entry: ProgressBarEntry? = null
        sendViewAction { entry = it.showProgressBar(false) }
        presenterScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                sendViewAction { it.showError(e) }
            } finally {
                setLoading(false)
                sendViewAction { view -> entry?.let(view::hideProgressBar) }
            }
        }
    }
}
