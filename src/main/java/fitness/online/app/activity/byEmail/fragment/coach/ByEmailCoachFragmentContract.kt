/*
 * Pairs an abstract presenter, which receives form-validation outcomes and social sign-in results,
 * with a view interface of display callbacks and a progress handle. The presenter is tied to this
 * View through the type parameter of BaseFragmentPresenter.
 */
package fitness.online.app.activity.byEmail.fragment.coach

import com.mobsandgeeks.saripaar.ValidationError
import fitness.online.app.activity.login.social_facades.SocialProfileSource
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.FragmentView
import fitness.online.app.util.scheduler.ProgressTransformer

interface ByEmailCoachFragmentContract {
    abstract class Presenter : BaseFragmentPresenter<View>() {
        abstract fun codeValidationFailed(valErrors: List<ValidationError?>?)
        /**
         * Takes both Saripaar rule errors and plain string errors; either list and its entries may
         * be null.
         */
        abstract fun registerValidationFail(
            valErrors: List<ValidationError?>?,
            stringErrors: List<String?>?
        )

        abstract fun registerValidationSuccess(
            email: String,
            password: String,
            name: String,
            surname: String,
            isMen: Boolean,
            code: String
        )

        abstract fun socialSignedIn(
            socialUserProfile: Any,
            code: String,
            socialProfileSource: SocialProfileSource
        )
    }

    interface View : FragmentView {
        fun showRegisterError()
        fun showSocialError()
        fun showCodeSent()
        fun showCodeError()
        fun showRegisterSuccess()
        fun showProgress()
        fun hideProgress()
        /**
         * Nullable, so callers must handle a view that has no progress handle.
         */
        val progress: ProgressTransformer.Progress?
    }
}
