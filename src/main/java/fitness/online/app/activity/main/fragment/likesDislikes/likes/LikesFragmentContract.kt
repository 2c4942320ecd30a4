package fitness.online.app.activity.main.fragment.likesDislikes.likes

import com.trimf.recycler.item.BaseItem
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.FragmentView
import fitness.online.app.recycler.item.ReactedUserItem

/**
 * The list of users who liked a post.
 */
interface LikesFragmentContract {

    interface View : FragmentView {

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

    abstract class Presenter : BaseFragmentPresenter<View>()
}
