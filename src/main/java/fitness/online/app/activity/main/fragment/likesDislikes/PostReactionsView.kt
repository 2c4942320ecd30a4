package fitness.online.app.activity.main.fragment.likesDislikes

import com.trimf.recycler.item.BaseItem
import fitness.online.app.mvp.FragmentView
import fitness.online.app.recycler.item.ReactedUserItem

/**
 * The list of users who reacted to a post one way: the likes and the dislikes screens.
 */
interface PostReactionsView : FragmentView {

    fun dataReplace(items: List<BaseItem<*>>, animate: Boolean)

    fun addItem(item: ReactedUserItem)

    fun updateItem(item: ReactedUserItem)

    fun setRefreshing(refreshing: Boolean)

    /**
     * Loading failed and nothing newer is shown: offers to load again.
     */
    fun showReload()

    fun openUser(userId: Long)
}
