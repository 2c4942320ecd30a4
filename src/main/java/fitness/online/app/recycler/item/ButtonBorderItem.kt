/*
 * Wraps ButtonBorderData as a list item and carries the listener that receives this item when its
 * button is clicked.
 */
package fitness.online.app.recycler.item

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.ButtonBorderData

class ButtonBorderItem(
    data: ButtonBorderData,
    val listener: Listener
) : BaseItem<ButtonBorderData>(data) {

    interface Listener {
        fun onButtonClicked(item: ButtonBorderItem)
    }
}
