/*
 * Wraps EmptyExtraData as a list item with no listener of its own.
 */
package fitness.online.app.recycler.item

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.EmptyExtraData

class EmptyExtraItem(data: EmptyExtraData) : BaseItem<EmptyExtraData>(data)
