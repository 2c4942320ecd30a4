package app.action2

import fitness.online.app.activity.main.fragment.communityFilter.CommunityFilterFragmentContract
import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView

/**
 * The community filter's view actions by index, as [MultiViewAction] numbers them: 13 closes the
 * filter with none, 14 and 16 show the country and city labels again.
 */
class IndexedViewAction(val index: Int) : BasePresenter.ViewAction {
    override fun execute(view: MvpView) {
        val filter = view as CommunityFilterFragmentContract.View
        when (index) {
            13 -> filter.closeForResult(null)
            else -> filter.refreshFilterLabels()
        }
    }
}
