package fitness.online.app.mvp.contract.fragment

import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.FragmentView

/**
 * The weight recommendations of one exercise of the day being edited: the exercise's title and
 * its recommendation form.
 */
interface RecommendFragmentContract {

    interface View : FragmentView {

        /** The exercise's handbook title, as the screen's title. */
        fun updateToolbar(title: String)

        /** The form of the exercise's recommendations. */
        fun showRecommendations()

        /** The edited day has no exercise at this place any more. */
        fun showEmptyState()

        /** The recommendations are kept; back to the day. */
        fun closeRecommendations()
    }

    abstract class Presenter : BaseFragmentPresenter<View>()
}
