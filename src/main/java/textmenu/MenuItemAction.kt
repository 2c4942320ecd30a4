@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package textmenu

import androidx.compose.foundation.text.selection.TextFieldSelectionManager

/**
 * Operation of one text field context menu item: 1 cut, 2 copy (keeping the selection), 3 paste,
 * 4 select all, any other kind autofill.
 */
internal class MenuItemAction(
    @JvmField val manager: TextFieldSelectionManager,
    @JvmField val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            1 -> manager.cut()
            2 -> manager.copy(false)
            3 -> manager.paste()
            4 -> manager.selectAll()
            else -> manager.autofill()
        }
    }
}
