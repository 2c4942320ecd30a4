/*
 * A row that carries no data; its id defaults to the class name, so all default instances compare
 * equal.
 */
package fitness.online.app.activity.main.fragment.more.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class SkipInfoMoreDelegateItem(
    override val id: String = SkipInfoMoreDelegateItem::class.java.name
) : AdapterDelegateItem
