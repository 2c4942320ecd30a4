/*
 * Data class item with reset and start callbacks; as a data class, its equality and hashing cover
 * both the data and the listener.
 */
package fitness.online.app.recycler.item

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.TextAndButtonsData

data class TextAndButtonsItem(
    val data: TextAndButtonsData,
    val listener: Listener
) : BaseItem<TextAndButtonsData>(data) {

    interface Listener {
        fun onResetClick(item: TextAndButtonsItem)

        fun onStartClick(item: TextAndButtonsItem)
    }
}
