package fitness.online.app.activity.main.fragment.paymentData

import com.trimf.recycler.item.BaseItem
import fitness.online.app.mvp.FragmentView

/**
 * The trainer's payment methods, which clients see on the trainer's invoices: the list, deleting
 * one, and adding one.
 */
interface PaymentDataFragmentContract {

    interface View : FragmentView {

        fun showPaymentMethods(items: List<BaseItem<*>>)

        fun openAddPaymentMethod()
    }
}
