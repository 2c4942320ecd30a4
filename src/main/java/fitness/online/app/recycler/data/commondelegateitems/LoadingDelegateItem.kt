/*
 * A list item with no data whose id is its own class name.
 */
package fitness.online.app.recycler.data.commondelegateitems

import fitness.online.app.util.viewbinding.AdapterDelegateItem

internal class LoadingDelegateItem : AdapterDelegateItem {
    /**
     * Every instance gets this same fixed name, so all loading items report one shared id.
     */
    private val className = LoadingDelegateItem::class.java.name

    override val id: String
        get() = className
}
