/*
 * Wraps EmptyItemWithButtonData as a list item; it holds no listener field of its own.
 */
package fitness.online.app.recycler.item

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.EmptyItemWithButtonData

class EmptyWithButtonItem(
    data: EmptyItemWithButtonData
) : BaseItem<EmptyItemWithButtonData>(data)
