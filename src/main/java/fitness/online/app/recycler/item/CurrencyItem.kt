/*
 * Wraps currency data as a clickable list item whose id is derived from its currency code.
 */
package fitness.online.app.recycler.item

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.CurrencyData

class CurrencyItem(
    data: CurrencyData,
    val listener: Listener
) : BaseItem<CurrencyData>(data) {

    /**
     * The code string's hash is widened to Long, so equal codes always give equal ids.
     */
    override fun getId(): Long {
        return data.currency.currencyCode.hashCode().toLong()
    }

    interface Listener {
        fun click(item: CurrencyItem)
    }
}
