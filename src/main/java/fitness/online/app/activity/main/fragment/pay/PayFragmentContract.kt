package fitness.online.app.activity.main.fragment.pay

import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.user.PaymentMethod
import fitness.online.app.mvp.FragmentView

/**
 * The client's side of a trainer's invoice for a course: the invoice, the trainer's payment
 * methods to pay to, and paying it (finances/{id}/pay).
 */
interface PayFragmentContract {

    interface View : FragmentView {

        fun showInvoice(paymentData: List<PaymentMethod>, invoice: ServiceInvoice)

        /** The invoice is paid: the screen that opened this one is told, and this one closes. */
        fun showPaid(courseId: Long, invoice: ServiceInvoice)
    }
}
