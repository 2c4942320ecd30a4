/*
 * A list item with a title and optional "more" text, keyed by its title.
 */
package fitness.online.app.recycler.data.commondelegateitems

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class TitleWithMoreDelegateItem(
    val title: String,
    val moreText: String?
) : AdapterDelegateItem {

    /**
     * Using the title as the id means two items with the same title share an id, whatever their
     * moreText is.
     */
    private val itemId = title

    override val id: String
        get() = itemId
}
