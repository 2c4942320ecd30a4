package fitness.online.app.activity.main.fragment.selectCurrency

import com.trimf.recycler.item.BaseItem
import fitness.online.app.mvp.FragmentView

/**
 * Choosing the currency of the trainer's prices.
 */
interface SelectCurrencyFragmentContract {

    interface View : FragmentView {

        fun setItems(items: MutableList<BaseItem<*>>)

        fun close()
    }
}
