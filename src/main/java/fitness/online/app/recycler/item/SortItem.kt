/*
 * Wraps sort data as a list item whose click listener receives SortData values.
 */
package fitness.online.app.recycler.item

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.SortData

class SortItem(
    data: SortData,
    val listener: ClickListener<SortData>
) : BaseItem<SortData>(data)
