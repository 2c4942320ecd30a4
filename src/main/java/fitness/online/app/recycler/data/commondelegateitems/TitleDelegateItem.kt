/*
 * A list item showing one title, keyed by an integer id.
 */
package fitness.online.app.recycler.data.commondelegateitems

import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class TitleDelegateItem(
    val itemId: Int,
    val title: TextUi
) : AdapterDelegateItem {
    /**
     * The id is the integer as text, for example 3 becomes "3". It is computed once, when the item
     * is built.
     */
    private val itemKey = itemId.toString()

    override val id: String
        get() = itemKey
}
