/*
 * Shows one course invoice and pays it through a PayFragmentPresenter built in onCreate from the
 * course and invoice ids in the arguments. The presenter calls showInvoice with the invoice and
 * the trainer's payment methods, and calls showPaid once paying is done. showPaid finds the
 * opening fragment by the tag stored in newInstance, hands it the result and pops this screen. The
 * adapter and the progress bar live only as long as the view.
 */
package fitness.online.app.activity.main.fragment.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import fitness.online.app.R
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.invoice.ServiceInvoiceStatus
import fitness.online.app.core.domain.model.user.PaymentMethod
import fitness.online.app.databinding.FragmentPayBinding
import fitness.online.app.databinding.ItemPayMethodBinding
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind
import fitness.online.app.view.progressBar.ProgressBarEntry
import fitness.online.app.view.progressBar.StackProgressBar

/**
 * A trainer's invoice for a course, on the client's side: what it is for, its price, the
 * trainer's payment methods, and the pay button. Once paid, the screen that opened it (by its tag)
 * is told through [IPayFragmentResult].
 */
class PayFragment : BaseFragment<FragmentPayBinding, PayFragmentPresenter>(), PayFragmentContract.View {

    private var adapter: AdapterWithDiff? = null

    private var stackProgressBar: StackProgressBar? = null

    override val title: String
        get() = getString(R.string.pay_invoice)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPayBinding =
        FragmentPayBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // getLong reads a missing key as 0; newInstance always puts both ids.
        presenter = PayFragmentPresenter(args.getLong(EXTRA_COURSE_ID), args.getLong(EXTRA_INVOICE_ID))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A single delegate: each row shows one payment method's title and details.
        val adapter = AdapterWithDiff(
            arrayOf(
                adapterDelegateWithBind<MethodDelegateItem, ItemPayMethodBinding>(
                    bind = {
                        binding.tvTitle.text = item.method.title
                        binding.tvDetails.text = item.method.details
                    }
                )
            )
        )
        this.adapter = adapter
        stackProgressBar = StackProgressBar(binding.progressBar, binding.progressBar)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        binding.btnPay.setOnClickListener { presenter.onPayClicked() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        adapter = null
        stackProgressBar = null
        super.onDestroyView()
    }

    override fun showInvoice(paymentData: List<PaymentMethod>, invoice: ServiceInvoice) {
        binding.tvService.text = invoice.serviceName
        binding.tvComment.text = invoice.serviceDescription
        // toLong drops any fraction, so a price of 1499.99 shows as 1499, followed by the currency
        // code.
        binding.tvPrice.text = getString(R.string.pay_invoice_price, invoice.price.price.toLong().toString(), invoice.price.currencyCode)
        binding.tvNoMethods.isVisible = paymentData.isEmpty()
        adapter?.setItems(paymentData.map(::MethodDelegateItem))
        // Paying is offered only in these two statuses; any other status disables the button.
        binding.btnPay.isEnabled = invoice.status == ServiceInvoiceStatus.NotPaid || invoice.status == ServiceInvoiceStatus.WaitingClientConfirmation
    }

    override fun showPaid(courseId: Long, invoice: ServiceInvoice) {
        val tag = requireArguments().getString(EXTRA_RESULT_FRAGMENT_TAG)
        (parentFragmentManager.findFragmentByTag(tag) as? IPayFragmentResult)?.result(courseId, invoice)
        popFragment()
    }

    override fun showProgressBar(blockTouch: Boolean): ProgressBarEntry =
        checkNotNull(stackProgressBar) { "Progress is shown outside the view lifecycle" }.show(blockTouch)

    override fun hideProgressBar(entry: ProgressBarEntry) {
        stackProgressBar?.hide(entry)
    }

    private data class MethodDelegateItem(val method: PaymentMethod) : AdapterDelegateItem {
        /**
         * The payment method's id gives the adapter each row's identity.
         */
        override val id: Any get() = method.id
    }

    companion object {
        const val EXTRA_COURSE_ID = "EXTRA_COURSE_ID"
        const val EXTRA_INVOICE_ID = "EXTRA_INVOICE_ID"
        const val EXTRA_RESULT_FRAGMENT_TAG = "EXTRA_RESULT_FRAGMENT_TAG"

        @JvmStatic
        fun newInstance(courseId: Long, invoiceId: Long, resultFragment: Fragment): PayFragment = PayFragment().apply {
            arguments = Bundle().apply {
                putLong(EXTRA_COURSE_ID, courseId)
                putLong(EXTRA_INVOICE_ID, invoiceId)
                putString(EXTRA_RESULT_FRAGMENT_TAG, resultFragment.tag)
            }
        }
    }
}
