package fitness.online.app.mvp.contract.fragment

import fitness.online.app.core.domain.model.training.template.TrainingTemplate
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.FragmentView

/**
 * A course template's details, from which the user makes a course of his own.
 */
interface TrainingTemplateDetailsFragmentContract {

    interface View : FragmentView {

        fun bindTemplateToView(template: TrainingTemplate)

        /** Shown while the course is being made from the template. */
        fun setProgressVisible(visible: Boolean)

        /** The course is made (and is the active one). */
        fun onTemplateApplied()

        /** Leaves the screen, e.g. when the template can't be had. */
        fun goBack()
    }

    abstract class Presenter : BaseFragmentPresenter<View>() {

        /** Makes a course from the template. */
        abstract fun applyTemplate()
    }
}
