/*
 * Wraps text button data as a list item; null data throws NullPointerException at construction
 * through the !! operator.
 */
package fitness.online.app.recycler.item

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.ButtonTextData

class ButtonTextItem(
    data: ButtonTextData?,
    val listener: Listener
) : BaseItem<ButtonTextData>(data!!) {

    interface Listener {
        fun button(item: ButtonTextItem)
    }
}
