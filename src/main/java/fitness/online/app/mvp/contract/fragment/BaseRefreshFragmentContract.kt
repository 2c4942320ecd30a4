package fitness.online.app.mvp.contract.fragment

import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.FragmentView

/**
 * A screen the user can pull down to refresh; the pull goes to [Presenter.onRefresh].
 */
interface BaseRefreshFragmentContract {

    interface View : FragmentView {
        fun setRefreshing(refreshing: Boolean)
    }

    abstract class Presenter<V : View> : BaseFragmentPresenter<V>()
}
