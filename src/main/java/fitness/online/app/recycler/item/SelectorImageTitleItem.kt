package fitness.online.app.recycler.item

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.SelectorImageTitleData

/**
 * A choice row; tapping it confirms the choice through [listener].
 */
class SelectorImageTitleItem(
    data: SelectorImageTitleData,
    val listener: Listener
) : BaseItem<SelectorImageTitleData>(data) {

    interface Listener {
        fun confirmSelection()
    }
}
