/*
 * Wraps MultiButtonData as a list item without any listener field.
 */
package fitness.online.app.recycler.item

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.MultiButtonData

class MultiButtonItem(
    data: MultiButtonData
) : BaseItem<MultiButtonData>(data)
