/*
 * Wraps payment method data with a button listener; null data throws NullPointerException at
 * construction through !!.
 */
package fitness.online.app.recycler.item

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.PaymentMethodData

class PaymentMethodItem(
    data: PaymentMethodData?,
    val listener: Listener
) : BaseItem<PaymentMethodData>(data!!) {

    interface Listener {
        fun button(item: PaymentMethodItem)
    }
}
