/*
 * Pairs green text button data with a click listener whose value type is Any.
 */
package fitness.online.app.recycler.item

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.ButtonTextGreenData

class ButtonTextGreenItem(
    data: ButtonTextGreenData,
    val listener: ClickListener<Any>
) : BaseItem<ButtonTextGreenData>(data)
