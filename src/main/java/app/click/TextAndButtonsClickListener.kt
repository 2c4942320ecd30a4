/*
 * Calls the reset or start handler of the item currently bound to the holder, chosen by kind.
 */
package app.click

import android.view.View

import fitness.online.app.recycler.holder.TextAndButtonsHolder
import fitness.online.app.recycler.item.TextAndButtonsItem

// Handles the reset ([kind] 0) and start buttons of a TextAndButtonsHolder.
class TextAndButtonsClickListener(
    val holder: TextAndButtonsHolder,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val item = holder.item as TextAndButtonsItem
                item.listener.onResetClick(item)
            }

            else -> {
                // Any kind other than 0 means start, and the item is read on each click.
                val item = holder.item as TextAndButtonsItem
                item.listener.onStartClick(item)
            }
        }
    }
}
