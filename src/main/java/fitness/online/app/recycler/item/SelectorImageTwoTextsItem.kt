package fitness.online.app.recycler.item

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.SelectorImageTwoTextsData

/**
 * A choice row with a description; tapping it calls [onClick] with the row.
 */
class SelectorImageTwoTextsItem(
    data: SelectorImageTwoTextsData,
    val onClick: (SelectorImageTwoTextsItem) -> Unit
) : BaseItem<SelectorImageTwoTextsData>(data)
