package fitness.online.app.recycler.item

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.EmptyData

/**
 * The row a UniversalAdapter shows while its list is empty.
 */
class EmptyItem(data: EmptyData) : BaseItem<EmptyData>(data)
