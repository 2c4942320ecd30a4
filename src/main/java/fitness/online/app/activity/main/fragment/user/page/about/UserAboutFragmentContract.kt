/*
 * Ties the about page's presenter to its View; the view gets each loaded state whole, plus gallery
 * requests.
 */
package fitness.online.app.activity.main.fragment.user.page.about

import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.FragmentView

interface UserAboutFragmentContract {

    abstract class Presenter : BaseFragmentPresenter<View>()

    interface View : FragmentView {
        fun bindViewState(state: UserAboutLoadState)

        fun showGallery(asset: AlternativeMediaAsset, user: UserV2)
    }
}
