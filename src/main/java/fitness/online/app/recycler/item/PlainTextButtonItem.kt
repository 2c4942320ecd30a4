/*
 * Deprecated list item pairing plain text button data with a listener that receives this item when
 * its button is clicked.
 */
package fitness.online.app.recycler.item

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.PlainTextButtonData

@Deprecated("")
class PlainTextButtonItem(
    data: PlainTextButtonData,
    val listener: Listener
) : BaseItem<PlainTextButtonData>(data) {

    interface Listener {
        fun onButtonClicked(item: PlainTextButtonItem)
    }
}
