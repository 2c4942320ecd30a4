/*
 * Wraps community filter data as a list item and holds an optional UpdateListener slot that other
 * code may assign to be told when to update.
 */
package fitness.online.app.recycler.item.community

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.community.CommunityFilterData

class CommunityFilterItem(data: CommunityFilterData) : BaseItem<CommunityFilterData>(data) {

    var updateListener: UpdateListener? = null

    interface UpdateListener {
        fun onUpdate()
    }
}
