/*
 * Pairs a progress stats model with an integer id that the caller passes in, rather than one built
 * from the item's own fields.
 */
package fitness.online.app.recycler.data.commondelegateitems

import fitness.online.app.uiKit.components.ProgressStatsModel
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ProgressStatsDelegateItem(
    override val id: Int,
    val data: ProgressStatsModel
) : AdapterDelegateItem
