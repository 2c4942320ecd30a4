package fitness.online.app.mvp.contract.activity

import fitness.online.app.mvp.BasePresenter
import fitness.online.app.mvp.MvpView

/**
 * The "my courses" activity (MyTrainingCoursesActivity) and its presenter.
 */
interface MyTrainingsActivityContract {

    interface View : MvpView {
        /** Closes the screen. */
        fun close()
    }

    abstract class Presenter : BasePresenter<View>() {
        /** The user pressed back. */
        abstract fun onBackRequested()
    }
}
