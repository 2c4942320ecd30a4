package fitness.online.app.mvp.contract.fragment

import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.FragmentView

/**
 * Making a program of one's own: the user names it and the course is created empty.
 */
interface CreateTrainingFragmentContract {

    interface View : FragmentView {

        /** The course is made (and is the active one). */
        fun onTrainingCreated()
    }

    abstract class Presenter : BaseFragmentPresenter<View>() {

        abstract fun createTraining(title: String)
    }
}
