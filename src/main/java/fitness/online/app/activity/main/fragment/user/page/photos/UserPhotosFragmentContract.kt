package fitness.online.app.activity.main.fragment.user.page.photos

import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.mvp.FragmentView

/**
 * The photos page of a profile: the user's profile photos; a photo opens the gallery of them all.
 */
interface UserPhotosFragmentContract {

    interface View : FragmentView {

        fun showLoading()

        fun hideLoading()

        /** The presenter's photos changed: the grid shows them again. */
        fun refreshPhotos()

        /** A photo was tapped: the gallery of [user]'s photos, opened at [photo]. */
        fun showPhoto(photo: AlternativeMediaAsset, user: UserV2)
    }
}
